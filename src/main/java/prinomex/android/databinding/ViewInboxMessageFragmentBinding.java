/*
 * Declares the binding for the inbox message fragment layout: public fields for its Button and
 * TextView, the vm variable, and factory methods. Each inflate overload ends in inflateInternal
 * with the view_inbox_message_fragment layout, and bind attaches to a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default one. The concrete
 * subclass supplies setVm and the code that writes the view model into the views.
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import prinomex.android.R;
import prinomex.android.ui.fragment.inbox.message.ViewInboxMessageViewModel;

public abstract class ViewInboxMessageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button action;

  @NonNull
  public final TextView message;

  @Bindable
  protected ViewInboxMessageViewModel mVm;

  /**
   * The subclass finds the views and passes them in, so these final fields are set once and are
   * not null.
   */
  protected ViewInboxMessageFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button action, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.message = message;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind so both views are
   * refreshed.
   */
  public abstract void setVm(@Nullable ViewInboxMessageViewModel vm);

  @Nullable
  public ViewInboxMessageViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ViewInboxMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * 
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) 
   */
  @Deprecated
  @NonNull
  public static ViewInboxMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false the given root only supplies layout parameters, and the caller adds
    // the view itself.
    return inflateInternal(inflater, R.layout.view_inbox_message_fragment, root, attachToRoot, bindingComponent);
  }
    

  @NonNull
  public static ViewInboxMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * 
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) 
   */
  @Deprecated
  @NonNull
  public static ViewInboxMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the new root view receives no layout parameters from a parent.
    return inflateInternal(inflater, R.layout.view_inbox_message_fragment, null, false, bindingComponent);
  }
    

  public static ViewInboxMessageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * 
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ViewInboxMessageFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for this layout id from the given view and casts it to this type.
    return (ViewInboxMessageFragmentBinding)bind(bindingComponent, view, R.layout.view_inbox_message_fragment);
  }
    
}
