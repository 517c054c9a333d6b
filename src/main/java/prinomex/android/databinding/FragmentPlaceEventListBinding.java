/*
 * Declares the typed binding for the place event list layout, with public view references, the
 * fragment and isLoading variables, and static factories. inflate builds
 * R.layout.fragment_place_event_list, and bind attaches to a view already inflated from it. Both
 * go through ViewDataBinding, which returns the concrete binding for that layout. The setters are
 * abstract, so the concrete subclass decides how a new value marks views for rebinding.
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import prinomex.android.R;
import prinomex.android.ui.fragment.places.PlaceEventListFragment;

public abstract class FragmentPlaceEventListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView2;

  @Bindable
  protected PlaceEventListFragment mFragment;

  @Bindable
  protected Boolean mIsLoading;

  /**
   * Receives views already located by the subclass; _localFieldCount is how many observable slots
   * the subclass may register.
   */
  protected FragmentPlaceEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView6, ProgressBar progressBar2, RecyclerView recyclerView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView6 = imageView6;
    this.progressBar2 = progressBar2;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
  }

  public abstract void setFragment(@Nullable PlaceEventListFragment fragment);

  @Nullable
  public PlaceEventListFragment getFragment() {
    return mFragment;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  /**
   * Passes the app's default DataBindingComponent, which is null when none has been set.
   */
  @NonNull
  public static FragmentPlaceEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaceEventListBinding>inflateInternal(inflater, R.layout.fragment_place_event_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaceEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaceEventListBinding>inflateInternal(inflater, R.layout.fragment_place_event_list, null, false, component);
  }

  /**
   * Wraps an existing view tree from this layout instead of inflating a new one.
   */
  public static FragmentPlaceEventListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaceEventListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlaceEventListBinding)bind(component, view, R.layout.fragment_place_event_list);
  }
}
