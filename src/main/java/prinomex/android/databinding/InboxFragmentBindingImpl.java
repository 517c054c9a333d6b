/*
 * Binds an InboxViewModel to the inbox screen, which is a SwipeRefreshLayout holding a
 * RecyclerView, with an image and a text for the empty state. Setters and observable-field
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates just the views that depend on them. isLoading drives the
 * recycler's visibility and the refresh spinner. isListEmpty is read only while not loading, so
 * the empty-state views appear only for data that is loaded and empty. A pull to refresh reaches
 * the view model through the refresh callback.
 */
package prinomex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import prinomex.android.BR;
import prinomex.android.generated.callback.OnRefreshListener;
import prinomex.android.ui.fragment.inbox.InboxViewModel;

public class InboxFragmentBindingImpl extends InboxFragmentBinding implements OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Built once with source id 1 and attached only in a pass that carries flag 0x8, so changing
     * the view model does not reinstall it.
     */
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mCallback1;

    public InboxFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InboxFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can watch: local id 0 is isLoading
        // and id 1 is isListEmpty. The casts follow the four slots mapBindings filled.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.imageView10.setTag(null);
        this.recycler.setTag(null);
        this.swipeRefresh.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // The callback must exist before invalidateAll, because the pass that follows attaches it
        // to swipeRefresh.
        mCallback1 = new OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only flag 0x8. That flag still passes the
                // 0xf and 0xd tests, so every view is refreshed and the listener is attached.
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
        boolean variableSet = true;
        // Only BR.vm is handled. Any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((InboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable InboxViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees that vm changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the ids given to updateRegistration in executeBindings. Returning
        // true marks the binding dirty so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsListEmpty((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsLoading(ObservableField<Boolean> VmIsLoading, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField sends from set. Any other id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsListEmpty(ObservableField<Boolean> VmIsListEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change that arrives during this pass sets fresh bits
        // and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> vmIsListEmpty = null;
        ObservableField<Boolean> vmIsLoading = null;
        Boolean vmIsListEmptyGet = null;
        Boolean vmIsLoadingGet = null;
        boolean vmIsLoadingRead = false;
        boolean vmIsLoadingNot = false;
        boolean recyclerVisibleRead = false;
        boolean emptyViewVisibleRead = false;
        InboxViewModel vm = mVm;

        // Worked example: setVm with isLoading false and isListEmpty true gives 0x4. That passes
        // 0xf, vmIsLoadingNot is true, and 0x20 is added. The empty views become visible, and
        // since 0x4 & 0xd is nonzero the recycler is visible and the spinner stops.
        if ((dirtyFlags & 0xfL) != 0) {

                if (vm != null) {
                    // read vm.isLoading
                    vmIsLoading = vm.isLoading();
                }
                // Re-registering on every pass moves the observer to the current vm's isLoading
                // field. A null vm gives null here, and safeUnbox then reads the missing value as
                // false, meaning not loading.
                updateRegistration(0, vmIsLoading);

                if (vmIsLoading != null) {
                    // read vm.isLoading.get()
                    vmIsLoadingGet = vmIsLoading.get();
                }

                // read safeUnbox(vm.isLoading.get())
                vmIsLoadingRead = ViewDataBinding.safeUnbox(vmIsLoadingGet);

                // read (!safeUnbox(vm.isLoading.get()))
                vmIsLoadingNot = !vmIsLoadingRead;
            // Bits 0x10 and 0x20 live only in this local copy. They record which side of the
            // empty-view condition is needed, so isListEmpty is read only when it matters.
            if((dirtyFlags & 0xfL) != 0) {
                if(vmIsLoadingNot) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0xd leaves out 0x2, so a change to isListEmpty alone leaves the recycler and the
            // spinner untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read safeUnbox((!safeUnbox(vm.isLoading.get())))
                    recyclerVisibleRead = ViewDataBinding.safeUnbox(vmIsLoadingNot);
            }
        }

        // Registration 1 is updated only here. While loading, whatever was registered before stays
        // in place.
        if ((dirtyFlags & 0x20L) != 0) {

                if (vm != null) {
                    // read vm.isListEmpty
                    vmIsListEmpty = vm.isListEmpty();
                }
                updateRegistration(1, vmIsListEmpty);

                if (vmIsListEmpty != null) {
                    // read vm.isListEmpty.get()
                    vmIsListEmptyGet = vmIsListEmpty.get();
                }
        }

        // Example: while loading the result is false whatever the list holds. When not loading, it
        // equals isListEmpty, with null read as false.
        if ((dirtyFlags & 0xfL) != 0) {

                // read !safeUnbox(vm.isLoading.get()) ? safeUnbox(vm.isListEmpty.get()) : false
                emptyViewVisibleRead = vmIsLoadingNot ? ViewDataBinding.safeUnbox(vmIsListEmptyGet) : false;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapters.setVisibility(this.imageView10, emptyViewVisibleRead);
            BindingAdapters.setVisibility(this.textView3, emptyViewVisibleRead);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setVisibility(this.recycler, recyclerVisibleRead);
            this.swipeRefresh.setRefreshing(vmIsLoadingRead);
        }
        // Only invalidateAll stores 0x8, so the listener is set on the first pass and after each
        // full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.swipeRefresh.setOnRefreshListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // mVm != null
        boolean vmJavaLangObjectNull = false;
        // mVm
        InboxViewModel vm = mVm;

        // The local copy makes the check and the call use the same reference. sourceId is not
        // consulted, and with no view model a refresh does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.loadData(true);
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll replaces them with 0x8. Bits 0x10
     * and 0x20 are never stored in this field.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isLoading
        flag 1 (0x2L): vm.isListEmpty
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): !safeUnbox(vm.isLoading.get()) is false
        flag 5 (0x20L): !safeUnbox(vm.isLoading.get()) is true
    flag mapping end*/
}
