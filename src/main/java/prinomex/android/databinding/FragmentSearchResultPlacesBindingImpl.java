/*
 * Keeps the visibility of the no-results image and text, and of the empty-query hint, in step with
 * two ObservableField<Boolean> values read from the bound SearchResultPlacesFragment. setFragment
 * and invalidateAll set bits in mDirtyFlags and request a rebind. When a watched field changes,
 * the listener from updateRegistration calls onFieldChange, which sets that field's bit.
 * executeBindings takes and clears the flags under the lock, rereads only the values whose masks
 * match, re-registers on the current observables and hands the booleans to
 * BindingAdapters.setVisibility.
 */
package prinomex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import prinomex.android.BR;
import prinomex.android.R;
import prinomex.android.ui.fragment.search.SearchResultPlacesFragment;

/**
 * mDirtyFlags bits: 0x1 means fragment.isNoResults changed, 0x2 means fragment.isEmptyQuery
 * changed, 0x4 means fragment was replaced, and 0x8 means full invalidate. The no-results views
 * follow mask 0xd and the empty-query hint follows mask 0xe.
 */
public class FragmentSearchResultPlacesBindingImpl extends FragmentSearchResultPlacesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recycler has an id but no expression, so it takes slot 4.
        sViewsWithIds.put(R.id.recycler, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentSearchResultPlacesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: root 0, no-results image 1, no-results text 2, empty-query hint 3,
        // list 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultPlacesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 is fragment.isNoResults and slot 1 is fragment.isEmptyQuery.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs before any fragment is set, so the first pass reads with mFragment null and gives
        // false to all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks 0xd and 0xe, so every view is rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and again after any change
            // sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so callers can tell the variable is not part of this layout.
        // A value of the wrong type makes the cast throw ClassCastException.
        if (BR.fragment == variableId) {
            setFragment((SearchResultPlacesFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable SearchResultPlacesFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so any setFragment call rereads both fields and moves
            // both listeners, even for the same instance.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that the fragment property changed; the rebind is
        // scheduled after that.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for isNoResults and 1 for
        // isEmptyQuery. Unknown slots return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentIsNoResults((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentIsEmptyQuery((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentIsNoResults(ObservableField<Boolean> FragmentIsNoResults, int fieldId) {
        // ObservableField.set notifies with field id 0 for a whole-value change, so any other id
        // is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true makes ViewDataBinding schedule a rebind. Only 0x1 was set, so only the
        // no-results views are touched.
        return true;
    }
    private boolean onChangeFragmentIsEmptyQuery(ObservableField<Boolean> FragmentIsEmptyQuery, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Example: with mDirtyFlags at 0x2, 0x2 & 0xd is 0 and the no-results block is
            // skipped, while 0x2 & 0xe is 0x2 and only the hint is rebound.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a change during this pass sets a fresh bit
            // and gets its own pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both blocks see the same fragment even if setFragment runs meanwhile.
        SearchResultPlacesFragment fragment = mFragment;
        ObservableField<Boolean> fragmentIsNoResults = null;
        ObservableField<Boolean> fragmentIsEmptyQuery = null;
        boolean fragmentIsNoResultsGet = false;
        boolean fragmentIsEmptyQueryGet = false;

        if ((dirtyFlags & 0xdL) != 0) {

                // read fragment.isNoResults
                if (fragment != null) {
                    fragmentIsNoResults = fragment.isNoResults();
                }
                // Registering null when there is no fragment drops the listener on the previous
                // fragment's observable.
                updateRegistration(0, fragmentIsNoResults);
                // A null fragment or value counts as false, so the views become GONE.
                fragmentIsNoResultsGet = ViewDataBinding.safeUnbox((fragmentIsNoResults != null) ? fragmentIsNoResults.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // read fragment.isEmptyQuery
                if (fragment != null) {
                    fragmentIsEmptyQuery = fragment.isEmptyQuery();
                }
                // Slot 1 must match case 1 in onFieldChange. Passing null drops the listener on
                // the previous isEmptyQuery.
                updateRegistration(1, fragmentIsEmptyQuery);
                fragmentIsEmptyQueryGet = ViewDataBinding.safeUnbox((fragmentIsEmptyQuery != null) ? fragmentIsEmptyQuery.get() : null);
        }
        // The views are set only after both values are read, with the same masks, so a view
        // changes only when its value was recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setVisibility(this.mboundView1, fragmentIsNoResultsGet);
            BindingAdapters.setVisibility(this.mboundView2, fragmentIsNoResultsGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With only 0x1 dirty, this is skipped and the hint keeps its last visibility.
            BindingAdapters.setVisibility(this.mboundView3, fragmentIsEmptyQueryGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
