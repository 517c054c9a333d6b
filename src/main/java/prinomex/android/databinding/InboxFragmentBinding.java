/*
 * Connects the inbox_fragment layout to an InboxViewModel. The static inflate and bind methods
 * either inflate the layout or attach to an existing view, and get back a concrete binding from
 * ViewDataBinding. The constructor receives the four views already found in that layout and fixes
 * them for the binding's life. The model lives in mVm and changes only through the abstract setVm.
 * The variants without a component pass DataBindingUtil's default component.
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import prinomex.android.R;
import prinomex.android.ui.fragment.inbox.InboxViewModel;

/**
 * Base binding for R.layout.inbox_fragment. The root is the refresh layout; the list and the
 * empty-state views follow the vm variable.
 */
public abstract class InboxFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView3;

  /**
   * Null until setVm stores a model, so getVm returns null on a fresh binding.
   */
  @Bindable
  protected InboxViewModel mVm;

  protected InboxFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView10, RecyclerView recycler, SwipeRefreshLayout swipeRefresh, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView10 = imageView10;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.textView3 = textView3;
  }

  public abstract void setVm(@Nullable InboxViewModel vm);

  @Nullable
  public InboxViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates inbox_fragment and returns the binding that the component maps to
    // that layout. As with LayoutInflater, attachToRoot has effect only when root is non-null.
    return ViewDataBinding.<InboxFragmentBinding>inflateInternal(inflater, R.layout.inbox_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root is left detached.
    return ViewDataBinding.<InboxFragmentBinding>inflateInternal(inflater, R.layout.inbox_fragment, null, false, component);
  }

  public static InboxFragmentBinding bind(@NonNull View view) {
    // Binds to a view inflated elsewhere instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InboxFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of inbox_fragment, or the cast fails.
    return (InboxFragmentBinding)bind(component, view, R.layout.inbox_fragment);
  }
}
