/*
 * Holds typed references to the views of the fragment_event layout plus the EventViewModel they
 * display, and offers static factories that inflate or bind that layout. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_event, which
 * return the concrete binding for that layout and so fill these fields. The forms without a
 * component pass DataBindingUtil.getDefaultComponent() through. Callers set the model with setVm,
 * which the subclass implements, and read it back with getVm.
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import prinomex.android.R;
import prinomex.android.ui.fragment.event.EventViewModel;

public abstract class FragmentEventBinding extends ViewDataBinding {
  @NonNull
  public final TextView allEvents;

  @NonNull
  public final LinearLayout buyTicketButton;

  @NonNull
  public final LinearLayout containerAllEvents;

  @NonNull
  public final LinearLayout containerEventDate;

  @NonNull
  public final LinearLayout containerFacebook;

  @NonNull
  public final LinearLayout containerPlaceAbout;

  @NonNull
  public final LinearLayout eventPlace;

  @NonNull
  public final ImageView icAddToCalendar;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivEventPicture;

  @NonNull
  public final ImageView ivEventPlaceNavigate;

  @NonNull
  public final TextView labelEventNotFound;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final Button retry;

  @NonNull
  public final TextView textEventDate;

  @NonNull
  public final TextView textEventDescription;

  @NonNull
  public final TextView textEventName;

  @NonNull
  public final TextView textEventPlace;

  @NonNull
  public final CardView view2;

  @NonNull
  public final CardView view3;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @Bindable
  protected EventViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observables this binding may register;
   * FragmentEventBindingImpl passes 3, one each for the isLoading, place and event fields.
   */
  protected FragmentEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allEvents, LinearLayout buyTicketButton, LinearLayout containerAllEvents,
      LinearLayout containerEventDate, LinearLayout containerFacebook,
      LinearLayout containerPlaceAbout, LinearLayout eventPlace, ImageView icAddToCalendar,
      ImageView imageView2, ImageView imageView4, ImageView ivEventPicture,
      ImageView ivEventPlaceNavigate, TextView labelEventNotFound,
      ConstraintLayout relativeLayout, Button retry, TextView textEventDate,
      TextView textEventDescription, TextView textEventName, TextView textEventPlace,
      CardView view2, CardView view3, View view6, View view7, View view8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allEvents = allEvents;
    this.buyTicketButton = buyTicketButton;
    this.containerAllEvents = containerAllEvents;
    this.containerEventDate = containerEventDate;
    this.containerFacebook = containerFacebook;
    this.containerPlaceAbout = containerPlaceAbout;
    this.eventPlace = eventPlace;
    this.icAddToCalendar = icAddToCalendar;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.ivEventPicture = ivEventPicture;
    this.ivEventPlaceNavigate = ivEventPlaceNavigate;
    this.labelEventNotFound = labelEventNotFound;
    this.relativeLayout = relativeLayout;
    this.retry = retry;
    this.textEventDate = textEventDate;
    this.textEventDescription = textEventDescription;
    this.textEventName = textEventName;
    this.textEventPlace = textEventPlace;
    this.view2 = view2;
    this.view3 = view3;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  /**
   * The implementation stores the model and schedules a rebind, so the views refresh on the next
   * binding pass rather than inside this call.
   */
  public abstract void setVm(@Nullable EventViewModel vm);

  @Nullable
  public EventViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates fragment_event into root when attachToRoot is true; otherwise root only supplies
   * layout parameters. Uses the default component.
   */
  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_event, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both parent-taking variants end here; inflateInternal inflates the layout and returns the
    // binding instance for it.
    return ViewDataBinding.<FragmentEventBinding>inflateInternal(inflater, R.layout.fragment_event, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_event, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventBinding>inflateInternal(inflater, R.layout.fragment_event, null, false, component);
  }

  /**
   * Binds a view that is already the inflated root of fragment_event, using the default component.
   */
  public static FragmentEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding keyed by R.layout.fragment_event, which this cast
    // narrows to the event binding.
    return (FragmentEventBinding)bind(component, view, R.layout.fragment_event);
  }
}
