/*
 * Declares the binding for the inbox message dialog layout: its message and title text views plus
 * a bindable InboxMessage that the implementing class displays. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.inbox_message_dialog. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package prinomex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import prinomex.android.R;
import prinomex.android.db.entity.InboxMessage;

public abstract class InboxMessageDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Written by setModel in the implementation and returned by getModel. It is null until a model
   * is set.
   */
  @Bindable
  protected InboxMessage mModel;

  protected InboxMessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.title = title;
  }

  public abstract void setModel(@Nullable InboxMessage model);

  @Nullable
  public InboxMessage getModel() {
    return mModel;
  }

  @NonNull
  public static InboxMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InboxMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InboxMessageDialogBinding>inflateInternal(inflater, R.layout.inbox_message_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static InboxMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InboxMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return ViewDataBinding.<InboxMessageDialogBinding>inflateInternal(inflater, R.layout.inbox_message_dialog, null, false, component);
  }

  public static InboxMessageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InboxMessageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated inbox_message_dialog layout, since that layout id
    // selects the binding class.
    return (InboxMessageDialogBinding)bind(component, view, R.layout.inbox_message_dialog);
  }
}
