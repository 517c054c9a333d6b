/*
 * Declares the binding for an event list item. It holds eleven views from item_event, among them a
 * bookmark toggle, a picture and its container, a table, and hashtag, date, place and title texts,
 * plus a bindable Event. The constructor only stores the views it is handed, and setEvent is
 * abstract. Every inflate and bind overload uses R.layout.item_event, and the ones without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentFrameLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.makeramen.roundedimageview.RoundedImageView;

import prinomex.android.R;
import prinomex.android.api.model.event.Event;

public abstract class ItemEventBinding extends ViewDataBinding {
  @NonNull
  public final CheckableImageButton btnAddToBookmark;

  @NonNull
  public final ConstraintLayout containerItemEvent;

  @NonNull
  public final TextView hashTags;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final RoundedImageView picture;

  @NonNull
  public final PercentFrameLayout pictureContainer;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final TextView title;

  /**
   * Set through setEvent in an implementing class and returned by getEvent. It is null until set.
   */
  @Bindable
  protected Event mEvent;

  /**
   * Each view argument is stored in the field of the same name, so callers must pass them in this
   * exact order.
   */
  protected ItemEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckableImageButton btnAddToBookmark, ConstraintLayout containerItemEvent,
      TextView hashTags, ImageView imageView8, ImageView imageView9, RoundedImageView picture,
      PercentFrameLayout pictureContainer, TableLayout tableLayout, TextView textDate,
      TextView textPlace, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddToBookmark = btnAddToBookmark;
    this.containerItemEvent = containerItemEvent;
    this.hashTags = hashTags;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.picture = picture;
    this.pictureContainer = pictureContainer;
    this.tableLayout = tableLayout;
    this.textDate = textDate;
    this.textPlace = textPlace;
    this.title = title;
  }

  public abstract void setEvent(@Nullable Event event);

  @Nullable
  public Event getEvent() {
    return mEvent;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the item to root. Otherwise root only supplies layout parameters.
    return ViewDataBinding.<ItemEventBinding>inflateInternal(inflater, R.layout.item_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached.
    return ViewDataBinding.<ItemEventBinding>inflateInternal(inflater, R.layout.item_event, null, false, component);
  }

  public static ItemEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated item_event layout.
    return (ItemEventBinding)bind(component, view, R.layout.item_event);
  }
}
