/*
 * Binds the search result activity layout and exposes its toolbar. All inflate overloads funnel
 * into inflateInternal with R.layout.activity_view_search_result, and the bind overloads adopt a
 * view that is already inflated. The overloads without a component fall back to the
 * DataBindingUtil default, and the subclass supplies the toolbar.
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import prinomex.android.R;

/**
 * Binding for R.layout.activity_view_search_result. It has no variables and only exposes the
 * toolbar.
 */
public abstract class ActivityViewSearchResultBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the subclass cast from slot 1.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The count of observable slots is passed up; the subclass uses 0.
   */
  protected ActivityViewSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityViewSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root lends only its layout parameters and the new view stays
   * unattached.
   */
  @Deprecated
  @NonNull
  public static ActivityViewSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityViewSearchResultBinding>inflateInternal(inflater, R.layout.activity_view_search_result, root, attachToRoot, component);
  }

  /**
   * Same as passing a null parent with attachToRoot false, under the default component.
   */
  @NonNull
  public static ActivityViewSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root is left detached.
    return ViewDataBinding.<ActivityViewSearchResultBinding>inflateInternal(inflater, R.layout.activity_view_search_result, null, false, component);
  }

  /**
   * Adopts an existing view rather than inflating a new one.
   */
  public static ActivityViewSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_view_search_result, or the cast fails.
    return (ActivityViewSearchResultBinding)bind(component, view, R.layout.activity_view_search_result);
  }
}
