/*
 * Declares the binding for the banner-ad list item. It exposes the item's AdView and has no
 * bindable variables. The inflate and bind overloads all resolve to R.layout.item_admob_banner,
 * and those without a component argument use DataBindingUtil.getDefaultComponent().
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

import prinomex.android.R;

public abstract class ItemAdmobBannerBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  protected ItemAdmobBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }

  @NonNull
  public static ItemAdmobBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdmobBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated item to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemAdmobBannerBinding>inflateInternal(inflater, R.layout.item_admob_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdmobBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdmobBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is unattached.
    return ViewDataBinding.<ItemAdmobBannerBinding>inflateInternal(inflater, R.layout.item_admob_banner, null, false, component);
  }

  public static ItemAdmobBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdmobBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated item_admob_banner layout.
    return (ItemAdmobBannerBinding)bind(component, view, R.layout.item_admob_banner);
  }
}
