/*
 * Declares the binding for a place list row. It holds a relative-layout container, four text views
 * and three images, plus the Place that a subclass draws into some of them. The inflate overloads
 * inflate R.layout.item_place, either under a parent or detached. The bind overloads wrap a view
 * already inflated from that layout. Each shorter overload delegates with the default binding
 * component.
 */
package prinomex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import prinomex.android.R;

public abstract class ItemPlaceBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.RelativeLayout containerItemEvent;
    /**
     * The names of these view fields follow the layout's ids, not what a subclass writes into the
     * views.
     */
    @NonNull
    public final android.widget.TextView hashTags;
    @NonNull
    public final android.widget.ImageView imageView8;
    @NonNull
    public final android.widget.ImageView imageView9;
    @NonNull
    public final android.widget.ImageView picture;
    @NonNull
    public final android.widget.TextView textDate;
    @NonNull
    public final android.widget.TextView textPlace;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Bindable
    protected prinomex.android.api.model.place.Place mPlace;

    protected ItemPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout containerItemEvent
        , android.widget.TextView hashTags
        , android.widget.ImageView imageView8
        , android.widget.ImageView imageView9
        , android.widget.ImageView picture
        , android.widget.TextView textDate
        , android.widget.TextView textPlace
        , android.widget.TextView title
        ) {
        // The base class receives only the local field count; the views are stored in the final
        // fields below.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerItemEvent = containerItemEvent;
        this.hashTags = hashTags;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.picture = picture;
        this.textDate = textDate;
        this.textPlace = textPlace;
        this.title = title;
    }
    //getters and abstract setters
    @Nullable
    public prinomex.android.api.model.place.Place getPlace() {
        // Returns the last value given to setPlace.
        return mPlace;
    }
    /**
     * An implementation must store the place and schedule a rebind.
     */
    public abstract void setPlace(@Nullable prinomex.android.api.model.place.Place place);

    @NonNull
    public static ItemPlaceBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemPlaceBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false but a non-null root, root still supplies the layout params.
        return (ItemPlaceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_place, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPlaceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemPlaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach.
        return (ItemPlaceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_place, null, false, bindingComponent);
    }
    public static ItemPlaceBinding bind(@NonNull android.view.View view) {
        // Delegates with the default binding component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPlaceBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_place layout.
        return (ItemPlaceBinding)bind(bindingComponent, view, R.layout.item_place);
    }
}
