/*
 * Gives typed access to the fragment_home layout. The inflate overloads inflate the layout, and
 * the bind overloads wrap a root that is already inflated; both end in ViewDataBinding, which
 * builds the concrete binding and returns it as this type. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, so only those two
 * name the layout. The one public field is set by the constructor and stays fixed for the life of
 * the binding.
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import prinomex.android.R;

/**
 * Binding for R.layout.fragment_home. It has no variables and only exposes the bottom tabs; the
 * home_nav host fragment in the layout is not a bound view.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Final and non-null, so the view cannot be swapped once the binding exists.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * _localFieldCount is the number of observable slots ViewDataBinding reserves for listeners;
   * FragmentHomeBindingImpl passes 0 because this layout watches nothing.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_home under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root is left detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_home, or the cast fails.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
