/*
 * Shows one inbox message: its text in a TextView and its label as the caption of a Button that is
 * visible only when the label is non-empty. Setting the view model through setVm or setVariable
 * marks the vm flag and requests a rebind. executeBindings then reads vm.message, subscribes to
 * that ObservableField and writes text and visibility. Later changes to the field come back
 * through onFieldChange and onChangeVmMessage, which mark the message flag so the next
 * executeBindings runs again. The dirty flags are shared state guarded by synchronizing on the
 * binding.
 */
package prinomex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import prinomex.android.BR;
import prinomex.android.db.entity.InboxMessage;
import prinomex.android.ui.fragment.inbox.message.ViewInboxMessageViewModel;

public class ViewInboxMessageFragmentBindingImpl extends ViewInboxMessageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewInboxMessageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, mapBindings finds the views only by their binding tags; the 3 slots hold
        // the root at 0, message at 1 and action at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewInboxMessageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which vm.message takes as registration 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags used to find the views are cleared once the views are mapped.
        this.action.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag meaning all; it lies inside the 0x7 mask tested in
                // executeBindings, so a full refresh of both views follows.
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
        // Only the vm variable is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.vm == variableId) {
            setVm((prinomex.android.ui.fragment.inbox.message.ViewInboxMessageViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable prinomex.android.ui.fragment.inbox.message.ViewInboxMessageViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x2 marks the view model as changed; notifyPropertyChanged then informs
            // listeners of the vm property.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the registration made for vm.message in executeBindings; any other
                // slot reports no change.
                return onChangeVmMessage((androidx.databinding.ObservableField<prinomex.android.db.entity.InboxMessage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMessage(androidx.databinding.ObservableField<prinomex.android.db.entity.InboxMessage> VmMessage, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for any change to the ObservableField's value; returning true lets
            // the binding schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are updated sets fresh flags and is not lost.
            mDirtyFlags = 0;
        }
        ViewInboxMessageViewModel vm = mVm;
        String vmMessageLabelName = null;
        String vmMessageMessage = null;
        boolean vmMessageLabelNameNotNull = false;
        boolean vmMessageLabelNameNotEmpty = false;
        boolean actionVisible = false;
        InboxMessage vmMessageValue = null;
        ObservableField<InboxMessage> vmMessage = null;

        // A change to vm.message (0x1), to vm (0x2) or to all (0x4) makes the whole chain be read
        // again; a null vm, message field or message leaves both strings null.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.message
                        vmMessage = vm.getMessage();
                    }
                    // Moves registration slot 0 to the current field and drops the subscription to
                    // any earlier field; with a null field, no field is observed.
                    updateRegistration(0, vmMessage);

                    if (vmMessage != null) {
                        // read vm.message.get()
                        vmMessageValue = vmMessage.get();
                    }

                    if (vmMessageValue != null) {
                        // read vm.message.getLabelName()
                        vmMessageLabelName = vmMessageValue.getLabelName();
                        // read vm.message.getMessage()
                        vmMessageMessage = vmMessageValue.getMessage();
                    }

                    // read vm.message.getLabelName() != null
                    vmMessageLabelNameNotNull = vmMessageLabelName != null;
            // Picks flag 0x10 or 0x8 in the local copy only, so the emptiness check below runs
            // only when the label is non-null.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmMessageLabelNameNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // read vm.message.getLabelName() is not empty
            vmMessageLabelNameNotEmpty = (vmMessageLabelName != null ? vmMessageLabelName.length() : 0) != 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: the label "Reply" is non-null with length 5, so the button is visible; the
            // label "" or null hides it.
            actionVisible = vmMessageLabelNameNotNull ? vmMessageLabelNameNotEmpty : false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Null label or message text is written as well, so text from an earlier message does
            // not remain.
            TextViewBindingAdapter.setText(this.action, vmMessageLabelName);
            BindingAdapters.setVisibility(this.action, actionVisible);
            TextViewBindingAdapter.setText(this.message, vmMessageMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.message
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.message.labelName == null
        flag 4 (0x10L): vm.message.labelName != null
    flag mapping end*/
}
