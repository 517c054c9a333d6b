/*
 * Declares the binding for an inbox message card. It holds four views (the date, message and title
 * text views and the more image) and the InboxMessage item that a subclass draws into them. The
 * inflate overloads inflate R.layout.item_inbox_message, either under a parent or detached. The
 * bind overloads wrap an existing view of that layout. Each shorter overload delegates with the
 * default binding component.
 */
package prinomex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import prinomex.android.R;

public abstract class ItemInboxMessageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final android.widget.TextView message;
    /**
     * The more image has an id but no bound value; callers reach it only through this field.
     */
    @NonNull
    public final android.widget.ImageView more;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Bindable
    protected prinomex.android.db.entity.InboxMessage mItem;

    protected ItemInboxMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView date
        , android.widget.TextView message
        , android.widget.ImageView more
        , android.widget.TextView title
        ) {
        // The views are assigned once here and stay fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.message = message;
        this.more = more;
        this.title = title;
    }
    //getters and abstract setters
    @Nullable
    public prinomex.android.db.entity.InboxMessage getItem() {
        // Returns the last item given to setItem, or null before the first call.
        return mItem;
    }
    /**
     * An implementation must store the item and schedule a rebind.
     */
    public abstract void setItem(@Nullable prinomex.android.db.entity.InboxMessage item);

    @NonNull
    public static ItemInboxMessageBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemInboxMessageBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false but a non-null root, root still supplies the layout params.
        return (ItemInboxMessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_inbox_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemInboxMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemInboxMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach.
        return (ItemInboxMessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_inbox_message, null, false, bindingComponent);
    }
    public static ItemInboxMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemInboxMessageBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_inbox_message layout.
        return (ItemInboxMessageBinding)bind(bindingComponent, view, R.layout.item_inbox_message);
    }
}
