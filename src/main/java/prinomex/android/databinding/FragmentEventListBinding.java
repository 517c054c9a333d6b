/*
 * Holds the five views of the fragment_event_list layout, a city radio group, a swipe-to-refresh
 * container, a recycler list, a calendar button and an empty-list message, and supplies static
 * factories that inflate or bind that layout. It declares no binding variables, so callers use it
 * only to reach these views. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_event_list.
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import prinomex.android.R;

public abstract class FragmentEventListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnShowCalendar;

  @NonNull
  public final TextView noItemsMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgCityPanel;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * FragmentEventListBindingImpl passes 0 as _localFieldCount, since nothing in this layout is
   * observed.
   */
  protected FragmentEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnShowCalendar, TextView noItemsMessage, RecyclerView recyclerView,
      RadioGroup rgCityPanel, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowCalendar = btnShowCalendar;
    this.noItemsMessage = noItemsMessage;
    this.recyclerView = recyclerView;
    this.rgCityPanel = rgCityPanel;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_event_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both parent-taking variants end here with R.layout.fragment_event_list.
    return ViewDataBinding.<FragmentEventListBinding>inflateInternal(inflater, R.layout.fragment_event_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the root view itself.
   */
  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_event_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventListBinding>inflateInternal(inflater, R.layout.fragment_event_list, null, false, component);
  }

  /**
   * For a view already inflated from fragment_event_list, using the default component.
   */
  public static FragmentEventListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentEventListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for R.layout.fragment_event_list, narrowed here by
    // the cast.
    return (FragmentEventListBinding)bind(component, view, R.layout.fragment_event_list);
  }
}
