/*
 * Declares the binding for a section header row: one text view, plus a nullable String datetime
 * that a concrete subclass writes into it. The static inflate overloads inflate
 * R.layout.item_event_header, either under a parent or detached. The bind overloads wrap a view
 * already inflated from that layout. Each shorter overload passes the default binding component to
 * a longer one.
 */
package prinomex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import prinomex.android.R;

public abstract class ItemEventHeaderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView textSectionTitle;
    // variables
    @Bindable
    protected java.lang.String mDatetime;

    protected ItemEventHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textSectionTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once here and final afterwards.
        this.textSectionTitle = textSectionTitle;
    }
    //getters and abstract setters
    @Nullable
    public java.lang.String getDatetime() {
        // Returns the last value given to setDatetime, or null before the first call.
        return mDatetime;
    }
    /**
     * An implementation must store the value and schedule a rebind.
     */
    public abstract void setDatetime(@Nullable java.lang.String datetime);

    @NonNull
    public static ItemEventHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root. With false and a non-null root, root
        // still supplies the layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemEventHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemEventHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_event_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEventHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemEventHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and no attach, so the row gets no parent layout params.
        return (ItemEventHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_event_header, null, false, bindingComponent);
    }
    public static ItemEventHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEventHeaderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_event_header layout.
        return (ItemEventHeaderBinding)bind(bindingComponent, view, R.layout.item_event_header);
    }
}
