/*
 * Binds the favorites list layout: it exposes the list and holds the fragment variable for the
 * subclass to read when binding. The inflate overloads reach inflateInternal with
 * R.layout.fragment_favorites_list, and the bind overloads wrap an existing view. Overloads
 * without a component use the DataBindingUtil default.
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
import prinomex.android.ui.fragment.FavoritesListFragment;

/**
 * Base binding for R.layout.fragment_favorites_list. It exposes the list and the fragment
 * variable, whose isListEmpty field drives the empty state.
 */
public abstract class FragmentFavoritesListBinding extends ViewDataBinding {
  /**
   * Assigned once from slot 3; the binding sets no adapter, so the holder must.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected FavoritesListFragment mFragment;

  /**
   * Takes the list cast from slot 3 and the observable slot count, which is 1 for this layout.
   */
  protected FragmentFavoritesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; null is allowed and
   * hides the empty state.
   */
  public abstract void setFragment(@Nullable FavoritesListFragment fragment);

  /**
   * Returns the last value set, or null before any call.
   */
  @Nullable
  public FavoritesListFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot false means root only lends layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoritesListBinding>inflateInternal(inflater, R.layout.fragment_favorites_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root is left detached.
    return ViewDataBinding.<FragmentFavoritesListBinding>inflateInternal(inflater, R.layout.fragment_favorites_list, null, false, component);
  }

  /**
   * Adopts an existing view instead of inflating.
   */
  public static FragmentFavoritesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_favorites_list, or the cast fails.
    return (FragmentFavoritesListBinding)bind(component, view, R.layout.fragment_favorites_list);
  }
}
