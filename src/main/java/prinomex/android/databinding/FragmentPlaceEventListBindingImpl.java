/*
 * Binds a PlaceEventListFragment and an isLoading flag to the event list screen. An empty-list
 * image and text show when the fragment's isListEmpty observable is true, and a progress bar shows
 * while loading. The setters and the observable's change handler OR cause bits into mDirtyFlags
 * (0x1 list-empty changed, 0x2 fragment set, 0x4 isLoading set, 0x8 everything) and request a
 * rebind. executeBindings takes the bits and updates only the views they affect. The recycler view
 * is reached by id and never changed here.
 */
package prinomex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import prinomex.android.BR;
import prinomex.android.R;

public class FragmentPlaceEventListBindingImpl extends FragmentPlaceEventListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // recyclerView is found by id into slot 4; the root and the other views fill slots 0 to 3.
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPlaceEventListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPlaceEventListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for fragment.isListEmpty.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView6.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar2.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls under both masks 0xb and 0xc, so the next pass refreshes every bound
                // view.
                mDirtyFlags = 0x8L;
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
        // Routes BR.fragment and BR.isLoading to their setters and returns false for any other id;
        // a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((prinomex.android.ui.fragment.places.PlaceEventListFragment) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable prinomex.android.ui.fragment.places.PlaceEventListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x2 falls under mask 0xb only, so a new fragment rereads isListEmpty but leaves the
            // progress bar alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // 0x4 falls under mask 0xc only, so only the progress bar is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    /**
     * Slot 0 is the isListEmpty observable registered in executeBindings; other slots cause no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentIsListEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentIsListEmpty(androidx.databinding.ObservableField<java.lang.Boolean> FragmentIsListEmpty, int fieldId) {
        // Reacts only to fieldId 0, the whole-value change; returning true lets the base class
        // schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together means changes made during this pass start another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        prinomex.android.ui.fragment.places.PlaceEventListFragment fragment = mFragment;
        int fragmentIsListEmptyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> fragmentIsListEmpty = null;
        int isLoadingViewVISIBLEViewGONE = 0;
        java.lang.Boolean isLoading = mIsLoading;
        boolean fragmentIsListEmptyGet = false;
        boolean safeUnboxIsLoading = false;

        // 0xb covers a list-empty change, a new fragment or invalidate. Example: a fragment whose
        // isListEmpty holds true gives VISIBLE for the image and text, while a null fragment or
        // null value gives GONE.
        if ((dirtyFlags & 0xbL) != 0) {

                // read fragment.isListEmpty
                if (fragment != null) {
                    fragmentIsListEmpty = fragment.isListEmpty();
                }
                // Passing null unregisters the previous fragment's observable, so an old fragment
                // can no longer trigger rebinds here.
                updateRegistration(0, fragmentIsListEmpty);
                fragmentIsListEmptyGet = androidx.databinding.ViewDataBinding.safeUnbox((fragmentIsListEmpty != null) ? fragmentIsListEmpty.get() : null);
            if((dirtyFlags & 0xbL) != 0) {
                if(fragmentIsListEmptyGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                fragmentIsListEmptyViewVISIBLEViewGONE = (fragmentIsListEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // safeUnbox maps a null isLoading to false, so the progress bar stays GONE until true is
        // set.
        if ((dirtyFlags & 0xcL) != 0) {

                // read safeUnbox(isLoading)
                safeUnboxIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0xcL) != 0) {
                if(safeUnboxIsLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                isLoadingViewVISIBLEViewGONE = (safeUnboxIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The image and text share one visibility value, so they always appear together.
            this.imageView6.setVisibility(fragmentIsListEmptyViewVISIBLEViewGONE);
            this.textView2.setVisibility(fragmentIsListEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.progressBar2.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
