/*
 * Concrete binding for the favorites list; it shows or hides the empty-state image and text from
 * the fragment's isListEmpty observable. setFragment and onFieldChange set dirty bits, and
 * requestRebind schedules executeBindings. executeBindings reads the current fragment and
 * re-registers slot 0 on its observable, so later changes arrive through onFieldChange. It then
 * applies one visibility to both views.
 */
package prinomex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import prinomex.android.BR;
import prinomex.android.R;

/**
 * mDirtyFlags bits: 0x1 means fragment.isListEmpty changed, 0x2 means fragment was replaced, and
 * 0x4 means full invalidate. Any of them rebinds the two empty-state views.
 */
public class FragmentFavoritesListBindingImpl extends FragmentFavoritesListBinding  {

    /**
     * null: the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recyclerView has an id but no expression, so it takes slot 3.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The empty-state image, slot 1, is set to VISIBLE or GONE on each pass.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Slots 1 and 2 come from the binding tags their expressions give those views, and slot 3
     * comes from sViewsWithIds.
     */
    public FragmentFavoritesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: root 0, empty-state image 1, empty-state text 2, list 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, slot 0, which holds fragment.isListEmpty.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone forces the next pass to recompute everything, because the 0x7 mask
                // in executeBindings includes it.
                mDirtyFlags = 0x4L;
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
        // BR.fragment is the only variable; any other id returns false, so the caller knows it was
        // not taken.
        if (BR.fragment == variableId) {
            setFragment((prinomex.android.ui.fragment.FavoritesListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable prinomex.android.ui.fragment.FavoritesListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 marks the variable as replaced, and the next pass re-reads isListEmpty from
            // the new fragment.
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks registered on this binding that the fragment variable changed.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, the one that updateRegistration(0,
                // ...) set.
                return onChangeFragmentIsListEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentIsListEmpty(androidx.databinding.ObservableField<java.lang.Boolean> FragmentIsListEmpty, int fieldId) {
        // Field id 0 is the whole-object notice an ObservableField sends on set; other ids are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the library to schedule a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that arrives during the pass
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so the pass uses whichever fragment was set last.
        prinomex.android.ui.fragment.FavoritesListFragment fragment = mFragment;
        int fragmentIsListEmptyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> fragmentIsListEmpty = null;
        boolean fragmentIsListEmptyGet = false;

        // Example: setFragment on a fragment whose isListEmpty holds true sets 0x2; 0x2 & 0x7 is
        // nonzero, the value reads true and both views become VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read fragment.isListEmpty
                if (fragment != null) {
                    fragmentIsListEmpty = fragment.isListEmpty();
                }
                // Registering null when there is no fragment drops the listener on the previous
                // fragment's observable.
                updateRegistration(0, fragmentIsListEmpty);
                // A null fragment or value counts as false, so the empty-state views become GONE.
                fragmentIsListEmptyGet = androidx.databinding.ViewDataBinding.safeUnbox((fragmentIsListEmpty != null) ? fragmentIsListEmpty.get() : null);
                fragmentIsListEmptyViewVISIBLEViewGONE = (fragmentIsListEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // This uses the same mask as above, so the views are set on exactly the passes that
        // recompute the value.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(fragmentIsListEmptyViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(fragmentIsListEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
