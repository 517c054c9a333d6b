/*
 * Binds a PlaceViewModel to the place screen. The vm's isLoading and place observables drive a
 * progress bar, a not-found label with a retry button, the place's logo and texts, and the
 * visibility of each detail row. Setting vm, an observable change or invalidateAll ORs or assigns
 * a cause bit in mDirtyFlags (0x1 isLoading, 0x2 place, 0x4 vm, 0x8 everything) and asks for a
 * rebind. executeBindings later takes and clears those bits under the object's lock, rereads only
 * what they call for, and pushes values into views through BindingAdapters and
 * TextViewBindingAdapter. Higher bits are set only inside one pass, to record which side of a
 * loading or null test was taken.
 */
package prinomex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import prinomex.android.BR;
import prinomex.android.R;

public class FragmentPlaceBindingImpl extends FragmentPlaceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views reached only by id to fixed slots; the constructor reads these views
     * from slots 18 to 25 of the binding array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout2, 18);
        sViewsWithIds.put(R.id.imageView, 19);
        sViewsWithIds.put(R.id.imageView3, 20);
        sViewsWithIds.put(R.id.iv_place_navigate, 21);
        sViewsWithIds.put(R.id.imageView2, 22);
        sViewsWithIds.put(R.id.container_all_events, 23);
        sViewsWithIds.put(R.id.all_events, 24);
        sViewsWithIds.put(R.id.textView, 25);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Unnamed view in slot 8, shown or hidden together with the Facebook container.
     */
    @NonNull
    private final android.view.View mboundView8;

    /**
     * Walks the inflated root once through mapBindings into a 26-slot array: slot 0 is the root,
     * slots 1 to 17 hold views with bound expressions, and slots 18 to 25 come from sViewsWithIds.
     */
    public FragmentPlaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentPlaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for vm.isLoading and slot 1 for
        // vm.place, matching the cases in onFieldChange. Each cast index must match the slot
        // mapBindings used for that view, or construction fails with a ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[12]
            );
        // Clears the tag each bound view carried so mapBindings could place it; the views in
        // sViewsWithIds were found by id and are not cleared.
        this.containerFacebook.setTag(null);
        this.containerPlaceAbout.setTag(null);
        this.containerPlaceAddress.setTag(null);
        this.containerPlacePhone.setTag(null);
        this.containerPlaceWorkingTime.setTag(null);
        this.ivPlaceImage.setTag(null);
        this.labelPlaceNotFound.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.progress.setTag(null);
        this.retry.setTag(null);
        this.textPlaceAddress.setTag(null);
        this.textPlaceDescription.setTag(null);
        this.textPlacePhone.setTag(null);
        this.textPlaceTitle.setTag(null);
        this.textPlaceWorkTime.setTag(null);
        this.view2.setTag(null);
        this.view3.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass reads the vm and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x8 falls under the masks 0xf, 0xe and 0xd and already
        // forces every section of executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any cause bit waits for executeBindings, which clears them all.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set the vm by its BR id; a value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((prinomex.android.ui.fragment.place.PlaceViewModel) variable);
        }
        else {
            // Ids other than BR.vm are reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable prinomex.android.ui.fragment.place.PlaceViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // A new vm rereads both observables; 0x4 is covered by masks 0xf, 0xe and 0xd.
            mDirtyFlags |= 0x4L;
        }
        // Reports the vm change to listeners on this binding, then schedules a rebind. The views
        // are not touched until executeBindings runs.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings. Slots other than 0
     * and 1 return false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPlace((androidx.databinding.ObservableField<prinomex.android.api.model.place.Place>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> VmIsLoading, int fieldId) {
        // Acts only on fieldId 0, the whole-value notice an ObservableField sends on set;
        // returning true lets the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Same rule as onChangeVmIsLoading, recording 0x2 so the next pass rereads the place and its
     * fields.
     */
    private boolean onChangeVmPlace(androidx.databinding.ObservableField<prinomex.android.api.model.place.Place> VmPlace, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a change that lands during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults are null or false, so a null vm or place gives null texts and false visibility
        // flags.
        prinomex.android.ui.fragment.place.PlaceViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsLoading = null;
        androidx.databinding.ObservableField<prinomex.android.api.model.place.Place> vmPlace = null;
        prinomex.android.api.model.place.Place vmPlaceGet = null;
        boolean vmIsLoadingGet = false;
        boolean notVmIsLoading = false;
        java.lang.String vmPlaceAddress = null;
        java.lang.String vmPlaceFacebookUrl = null;
        java.lang.String vmPlacePhoneNumber = null;
        java.lang.String vmPlaceWorkingTime = null;
        java.lang.String vmPlaceLogoUrl = null;
        java.lang.String vmPlaceName = null;
        java.lang.String vmPlaceAbout = null;
        boolean vmPlaceAddressNotNull = false;
        boolean vmPlaceFacebookUrlNotNull = false;
        boolean vmPlacePhoneNumberNotNull = false;
        boolean vmPlaceWorkingTimeNotNull = false;
        boolean vmPlaceAboutNotNull = false;
        boolean vmPlaceAddressNotEmpty = false;
        boolean vmPlacePhoneNumberNotEmpty = false;
        boolean vmPlaceWorkingTimeNotEmpty = false;
        boolean vmPlaceGetNotNull = false;
        boolean vmPlaceGetNull = false;
        boolean addressVisible = false;
        boolean phoneNumberVisible = false;
        boolean workingTimeVisible = false;

        // Any cause bit means isLoading is read, because the loading state gates both the found
        // and not-found views and the progress bar.
        if ((dirtyFlags & 0xfL) != 0) {

                // read vm.isLoading
                if (vm != null) {
                    vmIsLoading = vm.isLoading();
                }
                // Registers slot 0 even when vmIsLoading is null; passing null drops the listener
                // left from a previous vm.
                updateRegistration(0, vmIsLoading);
                // safeUnbox turns a missing observable or a null value into false, which counts as
                // not loading.
                vmIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox((vmIsLoading != null) ? vmIsLoading.get() : null);
                // read !vm.isLoading
                notVmIsLoading = !vmIsLoadingGet;
            // Records the branch taken: 0x20 and 0x200 when not loading, which enables the
            // place-found and place-missing checks below; 0x10 and 0x100 when loading.
            if((dirtyFlags & 0xfL) != 0) {
                if(notVmIsLoading) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            // The place is read here only when it, the vm or everything changed. A lone isLoading
            // change (0x1) skips this block and leaves the texts as they are.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read vm.place
                    if (vm != null) {
                        vmPlace = vm.getPlace();
                    }
                    updateRegistration(1, vmPlace);
                if (vmPlace != null) {
                    // read vm.place.get()
                    vmPlaceGet = vmPlace.get();
                }

                // A null place leaves every field null, which turns the optional rows' flags false
                // below.
                if(vmPlaceGet != null) {
                    vmPlaceAddress = vmPlaceGet.getAddress();
                    vmPlaceFacebookUrl = vmPlaceGet.getFacebookUrl();
                    vmPlacePhoneNumber = vmPlaceGet.getPhoneNumber();
                    vmPlaceWorkingTime = vmPlaceGet.getWorkingTime();
                    vmPlaceLogoUrl = vmPlaceGet.getLogoUrl();
                    vmPlaceName = vmPlaceGet.getName();
                    vmPlaceAbout = vmPlaceGet.getAbout();
                }

                vmPlaceAddressNotNull = vmPlaceAddress != null;
                vmPlaceFacebookUrlNotNull = vmPlaceFacebookUrl != null;
                vmPlacePhoneNumberNotNull = vmPlacePhoneNumber != null;
                vmPlaceWorkingTimeNotNull = vmPlaceWorkingTime != null;
                vmPlaceAboutNotNull = vmPlaceAbout != null;
            // Records whether the address is non-null (0x80) or null (0x40); its empty check runs
            // only under 0x80. The phone (0x800/0x400) and working-time (0x2000/0x1000) blocks
            // follow the same pattern.
            if((dirtyFlags & 0xeL) != 0) {
                if(vmPlaceAddressNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(vmPlacePhoneNumberNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(vmPlaceWorkingTimeNotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            }
        }
        // read !vm.place.get().address.empty
        vmPlaceAddressNotEmpty = (dirtyFlags & 0x80L) != 0 && (vmPlaceAddress == null || !vmPlaceAddress.isEmpty());
        // When not loading, the place is read again even if the 0xe block was skipped, because the
        // found and not-found views depend on whether it is null. Example: isLoading alone flips
        // to false, so dirtyFlags is 0x1 plus 0x220. This block reads a null place and sets
        // vmPlaceGetNull, while the text bindings are left alone.
        if ((dirtyFlags & 0x220L) != 0) {

                if (vm != null) {
                    // read vm.place
                    vmPlace = vm.getPlace();
                }
            // Keeps vm.place observed in slot 1, so a later place change still sets 0x2.
            updateRegistration(1, vmPlace);
            if (vmPlace != null) {
                // read vm.place.get()
                vmPlaceGet = vmPlace.get();
            }
                vmPlaceGetNotNull = (dirtyFlags & 0x20L) != 0 && vmPlaceGet != null;
                vmPlaceGetNull = (dirtyFlags & 0x200L) != 0 && vmPlaceGet == null;
        }
        // read !vm.place.get().workingTime.empty
        vmPlaceWorkingTimeNotEmpty = (dirtyFlags & 0x2000L) != 0 && (vmPlaceWorkingTime == null || !vmPlaceWorkingTime.isEmpty());
        // read !vm.place.get().phoneNumber.empty
        vmPlacePhoneNumberNotEmpty = (dirtyFlags & 0x800L) != 0 && (vmPlacePhoneNumber == null || !vmPlacePhoneNumber.isEmpty());

        // Forces both flags false while loading, so the image, view2, view3, the not-found label
        // and retry are all hidden during a load, and only one of the two groups shows after it.
        if ((dirtyFlags & 0xfL) != 0) {
                vmPlaceGetNotNull = notVmIsLoading ? vmPlaceGetNotNull : false;
                vmPlaceGetNull = notVmIsLoading ? vmPlaceGetNull : false;
        }
        else {
                vmPlaceGetNotNull = false;
                vmPlaceGetNull = false;
        }
        // A row shows only when its text is non-null and non-empty. For example, address "" gives
        // addressVisible false, "abc" gives true, and null gives false.
        if ((dirtyFlags & 0xeL) != 0) {
                phoneNumberVisible = vmPlacePhoneNumberNotNull ? vmPlacePhoneNumberNotEmpty : false;
                addressVisible = vmPlaceAddressNotNull ? vmPlaceAddressNotEmpty : false;
                workingTimeVisible = vmPlaceWorkingTimeNotNull ? vmPlaceWorkingTimeNotEmpty : false;
        }

        if ((dirtyFlags & 0xeL) != 0) {

            // The Facebook and about rows test only for null, so an empty URL or description still
            // shows them.
            BindingAdapters.setVisibility(this.containerFacebook, vmPlaceFacebookUrlNotNull);
            BindingAdapters.openUrlOnClick(this.containerFacebook, vmPlaceFacebookUrl);
            BindingAdapters.setVisibility(this.containerPlaceAbout, vmPlaceAboutNotNull);
            BindingAdapters.setVisibility(this.containerPlaceAddress, addressVisible);
            BindingAdapters.setVisibility(this.containerPlacePhone, phoneNumberVisible);
            BindingAdapters.setVisibility(this.containerPlaceWorkingTime, workingTimeVisible);
            BindingAdapters.loadGlide(this.ivPlaceImage, vmPlaceLogoUrl);
            BindingAdapters.setVisibility(this.mboundView8, vmPlaceFacebookUrlNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPlaceAddress, vmPlaceAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPlaceDescription, vmPlaceAbout);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPlacePhone, vmPlacePhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPlaceTitle, vmPlaceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPlaceWorkTime, vmPlaceWorkingTime);
        }
        // Gated on any cause bit, because these views depend on both the loading state and the
        // place.
        if ((dirtyFlags & 0xfL) != 0) {

            BindingAdapters.setVisibility(this.ivPlaceImage, vmPlaceGetNotNull);
            BindingAdapters.setVisibility(this.labelPlaceNotFound, vmPlaceGetNull);
            BindingAdapters.setVisibility(this.retry, vmPlaceGetNull);
            BindingAdapters.setVisibility(this.view2, vmPlaceGetNotNull);
            BindingAdapters.setVisibility(this.view3, vmPlaceGetNotNull);
        }
        // 0xd leaves out 0x2, so a place change alone never touches the progress view.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setVisibility(this.progress, vmIsLoadingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
