/*
 * Binds the add-event fragment layout and exposes its button. The inflate overloads go through
 * inflateInternal with R.layout.add_event_fragment, and the bind overloads take a view that is
 * already inflated. Overloads without a component use the DataBindingUtil default, and the
 * subclass finds the button by id.
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import prinomex.android.R;

/**
 * Binding for R.layout.add_event_fragment. It has no variables and only exposes the button that
 * opens the submission page.
 */
public abstract class AddEventFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor; the binding attaches no listener to it, so the holder must.
   */
  @NonNull
  public final Button addEvent;

  /**
   * Receives the button the subclass cast from slot 1, along with its observable slot count.
   */
  protected AddEventFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEvent = addEvent;
  }

  @NonNull
  public static AddEventFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root is used only for layout parameters; with true, the view is also
   * added to it.
   */
  @Deprecated
  @NonNull
  public static AddEventFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddEventFragmentBinding>inflateInternal(inflater, R.layout.add_event_fragment, root, attachToRoot, component);
  }

  /**
   * Equivalent to a null parent with attachToRoot false and the default component.
   */
  @NonNull
  public static AddEventFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddEventFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root is left detached.
    return ViewDataBinding.<AddEventFragmentBinding>inflateInternal(inflater, R.layout.add_event_fragment, null, false, component);
  }

  /**
   * Adopts an already inflated view instead of creating one.
   */
  public static AddEventFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddEventFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of add_event_fragment, or the cast fails.
    return (AddEventFragmentBinding)bind(component, view, R.layout.add_event_fragment);
  }
}
