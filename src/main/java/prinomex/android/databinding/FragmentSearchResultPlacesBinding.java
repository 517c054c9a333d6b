/*
 * Gives typed access to the fragment_search_result_places layout: a final RecyclerView field and a
 * SearchResultPlacesFragment variable held in mFragment. The inflate and bind overloads go through
 * ViewDataBinding, which returns the concrete binding as this type. The ones without a component
 * add DataBindingUtil.getDefaultComponent() and call the deprecated ones. The variable changes
 * only through the abstract setFragment, which in FragmentSearchResultPlacesBindingImpl also marks
 * the views for rebinding, so assigning mFragment directly would leave the views stale.
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import prinomex.android.R;
import prinomex.android.ui.fragment.search.SearchResultPlacesFragment;

/**
 * Base binding for R.layout.fragment_search_result_places. It exposes the result list and the
 * fragment variable, whose isNoResults and isEmptyQuery fields drive the two message states.
 */
public abstract class FragmentSearchResultPlacesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * Null until setFragment runs, and getFragment returns this same reference.
   */
  @Bindable
  protected SearchResultPlacesFragment mFragment;

  /**
   * FragmentSearchResultPlacesBindingImpl passes 2 here, one observable slot per watched fragment
   * field.
   */
  protected FragmentSearchResultPlacesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * The concrete binding stores the value, flags both message states for rebinding and notifies
   * property listeners.
   */
  public abstract void setFragment(@Nullable SearchResultPlacesFragment fragment);

  @Nullable
  public SearchResultPlacesFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSearchResultPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_search_result_places under root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentSearchResultPlacesBinding>inflateInternal(inflater, R.layout.fragment_search_result_places, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchResultPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root is left detached.
    return ViewDataBinding.<FragmentSearchResultPlacesBinding>inflateInternal(inflater, R.layout.fragment_search_result_places, null, false, component);
  }

  public static FragmentSearchResultPlacesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultPlacesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_search_result_places, or the cast fails.
    return (FragmentSearchResultPlacesBinding)bind(component, view, R.layout.fragment_search_result_places);
  }
}
