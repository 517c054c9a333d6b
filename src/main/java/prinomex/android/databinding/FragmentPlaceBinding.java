/*
 * Declares the typed view fields of the fragment_place layout and the PlaceViewModel variable,
 * plus the inflate and bind entry points that reach the concrete binding through ViewDataBinding.
 * The constructor copies each view it receives into a final field, so the fields never change
 * after construction. The variable is read through getVm, while setting it is left to a subclass
 * through the abstract setVm. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which alone call
 * inflateInternal and bind.
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import prinomex.android.R;
import prinomex.android.ui.fragment.place.PlaceViewModel;

/**
 * Base binding for R.layout.fragment_place. It holds the views that have an id or a binding
 * expression, plus the PlaceViewModel variable.
 */
public abstract class FragmentPlaceBinding extends ViewDataBinding {
  /**
   * Every view field below is public, final and non-null, and the constructor is the only place
   * they are assigned.
   */
  @NonNull
  public final TextView allEvents;

  @NonNull
  public final LinearLayout containerAllEvents;

  @NonNull
  public final LinearLayout containerFacebook;

  @NonNull
  public final LinearLayout containerPlaceAbout;

  @NonNull
  public final LinearLayout containerPlaceAddress;

  @NonNull
  public final LinearLayout containerPlacePhone;

  @NonNull
  public final LinearLayout containerPlaceWorkingTime;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivPlaceImage;

  @NonNull
  public final ImageView ivPlaceNavigate;

  @NonNull
  public final TextView labelPlaceNotFound;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as ConstraintLayout, so the view that a subclass passes for this slot must be one, or
   * the cast into this type fails.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final Button retry;

  @NonNull
  public final TextView textPlaceAddress;

  @NonNull
  public final TextView textPlaceDescription;

  @NonNull
  public final TextView textPlacePhone;

  @NonNull
  public final TextView textPlaceTitle;

  @NonNull
  public final TextView textPlaceWorkTime;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CardView view2;

  @NonNull
  public final CardView view3;

  /**
   * Holds no value until a subclass assigns it, so getVm returns null before then.
   */
  @Bindable
  protected PlaceViewModel mVm;

  /**
   * Many parameters share a type (eight TextViews, six LinearLayouts, five ImageViews), so an
   * argument passed out of order still type-checks. A subclass must keep exactly this order, or
   * fields point at the wrong views.
   */
  protected FragmentPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allEvents, LinearLayout containerAllEvents, LinearLayout containerFacebook,
      LinearLayout containerPlaceAbout, LinearLayout containerPlaceAddress,
      LinearLayout containerPlacePhone, LinearLayout containerPlaceWorkingTime, ImageView imageView,
      ImageView imageView2, ImageView imageView3, ImageView ivPlaceImage, ImageView ivPlaceNavigate,
      TextView labelPlaceNotFound, ProgressBar progress, ConstraintLayout relativeLayout2,
      Button retry, TextView textPlaceAddress, TextView textPlaceDescription,
      TextView textPlacePhone, TextView textPlaceTitle, TextView textPlaceWorkTime,
      TextView textView, CardView view2, CardView view3) {
    // _localFieldCount sizes the table of observable slots that ViewDataBinding keeps for the
    // subclass's listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.allEvents = allEvents;
    this.containerAllEvents = containerAllEvents;
    this.containerFacebook = containerFacebook;
    this.containerPlaceAbout = containerPlaceAbout;
    this.containerPlaceAddress = containerPlaceAddress;
    this.containerPlacePhone = containerPlacePhone;
    this.containerPlaceWorkingTime = containerPlaceWorkingTime;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.ivPlaceImage = ivPlaceImage;
    this.ivPlaceNavigate = ivPlaceNavigate;
    this.labelPlaceNotFound = labelPlaceNotFound;
    this.progress = progress;
    this.relativeLayout2 = relativeLayout2;
    this.retry = retry;
    this.textPlaceAddress = textPlaceAddress;
    this.textPlaceDescription = textPlaceDescription;
    this.textPlacePhone = textPlacePhone;
    this.textPlaceTitle = textPlaceTitle;
    this.textPlaceWorkTime = textPlaceWorkTime;
    this.textView = textView;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Abstract, so the concrete binding decides how a new value is stored and when the views
   * refresh. Callers go through this rather than writing mVm.
   */
  public abstract void setVm(@Nullable PlaceViewModel vm);

  @Nullable
  public PlaceViewModel getVm() {
    // Returns the stored reference as is, without triggering any binding work.
    return mVm;
  }

  @NonNull
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_place under root, attaching only when attachToRoot is
    // true, and returns its binding as this type.
    return ViewDataBinding.<FragmentPlaceBinding>inflateInternal(inflater, R.layout.fragment_place, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the result must be attached by the caller if it is to be shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root is left detached.
    return ViewDataBinding.<FragmentPlaceBinding>inflateInternal(inflater, R.layout.fragment_place, null, false, component);
  }

  public static FragmentPlaceBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_place, this returns its binding using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_place, or the cast fails.
    return (FragmentPlaceBinding)bind(component, view, R.layout.fragment_place);
  }
}
