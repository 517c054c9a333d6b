/*
 * Fills a place row from a Place. The name goes to title, the address to textPlace and the phone
 * number to textDate. The root RelativeLayout in slot 0 also serves as containerItemEvent. The
 * picture, the two images and the hash-tag text view sit in id-only slots 4 to 7 and are never
 * written here. setPlace sets bit 0x1 and invalidateAll sets 0x2, and executeBindings clears both
 * under the lock before reading the place.
 */
package prinomex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import prinomex.android.BR;
import prinomex.android.R;

public class ItemPlaceBindingImpl extends ItemPlaceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture, 4);
        sViewsWithIds.put(R.id.imageView9, 5);
        sViewsWithIds.put(R.id.imageView8, 6);
        // hashTags is mapped by id alone, so it gets no value and its tag is left as is in the
        // constructor.
        sViewsWithIds.put(R.id.hash_tags, 7);
    }

    public ItemPlaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 8: slot 0 is the root, slots 1 to 3 are bound text views, and slots 4
        // to 7 are id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPlaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view itself, passed as containerItemEvent, so no separate root field
        // is kept.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.containerItemEvent.setTag(null);
        this.textDate.setTag(null);
        this.textPlace.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits; 0x2 alone still makes the next pass write all
                // three texts.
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
        // Only BR.place is accepted. Other ids return false.
        if (BR.place == variableId) {
            // The value is cast to Place, so another type under this id throws ClassCastException.
            setPlace((prinomex.android.api.model.place.Place) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlace(@Nullable prinomex.android.api.model.place.Place Place) {
        this.mPlace = Place;
        // Only the flag update is locked; mPlace is written before it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.place);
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
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags together, so a setPlace call during the pass triggers
            // another one.
            mDirtyFlags = 0;
        }
        java.lang.String placePhoneNumber = null;
        java.lang.String placeAddress = null;
        java.lang.String placeName = null;
        prinomex.android.api.model.place.Place place = mPlace;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null place leaves all three strings null, and they are written as null below.
                if (place != null) {
                    // read place.name
                    placeName = place.getName();
                    // read place.address
                    placeAddress = place.getAddress();
                    // read place.phoneNumber
                    placePhoneNumber = place.getPhoneNumber();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // textDate receives the phone number, not a date.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, placePhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPlace, placeAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, placeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): place
        flag 1 (0x2L): null
    flag mapping end*/
}
