/*
 * Fills one event list row from an Event by copying its hash tags, name, formatted date and a
 * looked-up place name into four text views. The constructor maps the inflated view tree into a
 * bindings array and hands the views to the base class. It then calls invalidateAll, which marks
 * the binding dirty and schedules the first pass. setEvent and setVariable store the event and set
 * bit 0x1 of mDirtyFlags, while invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings takes and clears the flags under the object lock, so a change made during a pass
 * sets a fresh bit and requests its own rebind.
 */
package prinomex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import prinomex.android.BR;
import prinomex.android.R;

public class ItemEventBindingImpl extends ItemEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound value get fixed slots 5 to 11. Slot 0 is the root
        // card, and slots 1 to 4 are the title, date, place and hash-tag text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_item_event, 5);
        sViewsWithIds.put(R.id.pictureContainer, 6);
        sViewsWithIds.put(R.id.picture, 7);
        sViewsWithIds.put(R.id.btn_add_to_bookmark, 8);
        sViewsWithIds.put(R.id.tableLayout, 9);
        sViewsWithIds.put(R.id.imageView9, 10);
        sViewsWithIds.put(R.id.imageView8, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;

    public ItemEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 12: slots 0 to 11, one past the highest index mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, and onFieldChange below
        // reports no change for any of them.
        super(bindingComponent, root, 0
            , (com.google.android.material.internal.CheckableImageButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (androidx.percentlayout.widget.PercentFrameLayout) bindings[6]
            , (android.widget.TableLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.hashTags.setTag(null);
        // The root card is not one of the base class's fields, so it is taken from slot 0 here.
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.textDate.setTag(null);
        this.textPlace.setTag(null);
        this.title.setTag(null);
        // Marks the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Sets bit 0x2, so the first pass fills every view even if no event has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped. It is not
                // lost in effect: 0x2 alone still passes the 0x3 test in executeBindings, so
                // everything is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.event is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (BR.event == variableId) {
            setEvent((prinomex.android.api.model.event.Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable prinomex.android.api.model.event.Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Only the flag update is under the lock; mEvent is written before it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the flags and resets them in one locked step, so bits set by setEvent
            // during this pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventHashTags = null;
        java.lang.String placeName = null;
        prinomex.android.api.model.event.Event event = mEvent;
        java.lang.String placeId = null;
        java.lang.String eventName = null;
        java.lang.String textDateDateTimeFormat = null;
        long eventDate = 0;
        prinomex.android.api.model.place.Place place = null;

        // Mask 0x3 covers both the event bit and the invalidate bit. For example, after only
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so all values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null event the strings stay null and eventDate stays 0. The place lookup
                // and date formatting below still run, with a null placeId and 0 millis.
                if (event != null) {
                    // read event.hashTags
                    eventHashTags = event.getHashTags();
                    // read event.placeId
                    placeId = event.getPlaceId();
                    // read event.name
                    eventName = event.getName();
                    // read event.eventDateInMillis
                    eventDate = event.getEventDateInMillis();
                }

                // read prinomex.android.db.DbManager.getPlace(getRoot().getContext(),placeId)
                place = prinomex.android.db.DbManager.getPlace(getRoot().getContext(), placeId);
                // read prinomex.android.utils.DatetimeUtils.formatDateTime(getRoot().getContext(),eventDate, true)
                textDateDateTimeFormat = prinomex.android.utils.DatetimeUtils.formatDateTime(getRoot().getContext(),eventDate, true);

                // If the lookup finds no place, placeName stays null.
                if (place != null) {
                    // read place.name
                    placeName = place.getName();
                }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The null strings from a null event or a missing place are passed on as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hashTags, eventHashTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, textDateDateTimeFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPlace, placeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, eventName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
