/*
 * Keeps the event screen's views in step with an EventViewModel by watching three of its
 * observable fields, isLoading, place and event, and recomputing only the views each change
 * affects. setVm, onFieldChange and invalidateAll only set bits in mDirtyFlags under a lock and
 * ask for a rebind; executeBindings later takes and clears those bits, reads the model, derives
 * visibility flags and writes every affected view. Reading an observable inside executeBindings
 * also registers it through updateRegistration, which is how later changes reach onFieldChange
 * with slot number 0, 1 or 2.
 */
package prinomex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import prinomex.android.BR;
import prinomex.android.R;

public class FragmentEventBindingImpl extends FragmentEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression; the numbers are their slots in the array
        // mapBindings fills, placed after slots 0 to 17 that the expression-bound views take.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 18);
        sViewsWithIds.put(R.id.container_place_about, 19);
        sViewsWithIds.put(R.id.container_event_date, 20);
        sViewsWithIds.put(R.id.imageView2, 21);
        sViewsWithIds.put(R.id.ic_add_to_calendar, 22);
        sViewsWithIds.put(R.id.imageView4, 23);
        sViewsWithIds.put(R.id.iv_event_place_navigate, 24);
        sViewsWithIds.put(R.id.container_all_events, 25);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public FragmentEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 26-slot array of views, which the
        // private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding uses, matching the three cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            );
        // Each view located through its binding tag gets that tag cleared once captured;
        // mboundView0 is the scroll view root and mboundView1 the progress bar, both held
        // privately because the base class exposes neither.
        this.allEvents.setTag(null);
        this.buyTicketButton.setTag(null);
        this.containerFacebook.setTag(null);
        this.eventPlace.setTag(null);
        this.ivEventPicture.setTag(null);
        this.labelEventNotFound.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.retry.setTag(null);
        this.textEventDate.setTag(null);
        this.textEventDescription.setTag(null);
        this.textEventName.setTag(null);
        this.textEventPlace.setTag(null);
        this.view2.setTag(null);
        this.view3.setTag(null);
        this.view6.setTag(null);
        this.view7.setTag(null);
        this.view8.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask that reads the model (0x1d, 0x1a, 0x1c, 0x19), so a
                // full invalidation recomputes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value of mDirtyFlags, means
            // executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any ID other than BR.vm returns false, so the caller can tell that nothing was set.
        if (BR.vm == variableId) {
            setVm((prinomex.android.ui.fragment.event.EventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable prinomex.android.ui.fragment.event.EventViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 marks a new model; every read mask includes it, so the isLoading, place and
            // event observables are all read and re-registered on the next pass.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged(BR.vm) tells listeners of this binding that vm changed, separately
        // from rebinding the views.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for isLoading, 1 for place, 2
        // for event; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPlace((androidx.databinding.ObservableField<prinomex.android.api.model.place.Place>) object, fieldId);
            case 2 :
                return onChangeVmEvent((androidx.databinding.ObservableField<prinomex.android.api.model.event.Event>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> VmIsLoading, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is replaced; any other id is
        // ignored. Bit 0x1 then makes executeBindings redo the loading-dependent views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlace(androidx.databinding.ObservableField<prinomex.android.api.model.place.Place> VmPlace, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects only the place-name text, through mask 0x1a.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEvent(androidx.databinding.ObservableField<prinomex.android.api.model.event.Event> VmEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 redraws the event views under 0x1c and the not-found state under
                    // 0x1d.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing mDirtyFlags under the lock means a change that arrives while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmEventPlaceId = null;
        java.lang.String vmPlaceName = null;
        java.lang.Boolean vmIsLoadingGet = null;
        boolean vmIsLoadingGetValue = false;
        prinomex.android.ui.fragment.event.EventViewModel Vm = mVm;
        boolean haveVmEventPlaceId = false;
        boolean vmIsLoadingGetValueInvVmIsLoadingGetValue = false;
        boolean isPlaceExist = false;
        java.lang.String vmEventTicketUrl = null;
        java.lang.String vmEventDateInText = null;
        java.lang.String vmEventCoverUrl = null;
        java.lang.String vmEventFacebookEventUrl = null;
        boolean vmEventTicketUrlJavaLangObjectNull = false;
        long vmEventDateInMillis = 0;
        androidx.databinding.ObservableField<prinomex.android.api.model.event.Event> vmEvent = null;
        java.lang.String vmEventDescription = null;
        prinomex.android.api.model.place.Place vmPlaceGet = null;
        boolean vmEventGetNull = false;
        boolean vmEventGetNotNull = false;
        prinomex.android.api.model.event.Event vmEventGet = null;
        boolean isEventNotFound = false;
        boolean isEventShown = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsLoading = null;
        androidx.databinding.ObservableField<prinomex.android.api.model.place.Place> vmPlace = null;
        boolean vmEventPlaceIdNotEmpty = false;
        java.lang.String vmEventName = null;
        boolean vmEventFacebookEventUrlJavaLangObjectNull = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d covers loading, event, model and full changes, because the not-found and shown
            // states depend on both isLoading and the event.
            if ((dirtyFlags & 0x1dL) != 0) {
                    if (Vm != null) {
                        // read Vm.isLoading
                        vmIsLoading = Vm.isLoading();
                    }
                    updateRegistration(0, vmIsLoading);


                    if (vmIsLoading != null) {
                        // read Vm.isLoading.get()
                        vmIsLoadingGet = vmIsLoading.get();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing model or unset
                    // isLoading counts as not loading.
                    vmIsLoadingGetValue = ViewDataBinding.safeUnbox(vmIsLoadingGet);
                    // read !Vm.isLoading.get()
                    vmIsLoadingGetValueInvVmIsLoadingGetValue = !vmIsLoadingGetValue;
                if((dirtyFlags & 0x1dL) != 0) {
                    // These local bits record the branch taken: 0x40 and 0x100 when not loading,
                    // 0x20 and 0x80 when loading. Only the not-loading bits later trigger the
                    // event read under 0x140.
                    if(vmIsLoadingGetValueInvVmIsLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
            }

            // 0x1a covers place, model or full changes; only textEventPlace depends on the place.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (Vm != null) {
                    // read Vm.place
                    vmPlace = Vm.getPlace();
                }
                // Passing null unregisters any place observable held in slot 1, so a model without
                // a place stops delivering place changes.
                updateRegistration(1, vmPlace);


                if (vmPlace != null) {
                    // read Vm.place.get()
                    vmPlaceGet = vmPlace.get();
                }


                if (vmPlaceGet != null) {
                    // read Vm.place.get().name
                    vmPlaceName = vmPlaceGet.getName();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                if (Vm != null) {
                    // read Vm.event
                    vmEvent = Vm.getEvent();
                }
                updateRegistration(2, vmEvent);


                if (vmEvent != null) {
                    // read Vm.event.get()
                    vmEventGet = vmEvent.get();
                }


                // With no event every value keeps its default, null strings and 0 millis, which
                // makes the URL and placeId checks below false.
                if (vmEventGet != null) {
                    vmEventPlaceId = vmEventGet.getPlaceId();
                    vmEventCoverUrl = vmEventGet.getCoverUrl();
                    vmEventDateInMillis = vmEventGet.getEventDateInMillis();
                    vmEventFacebookEventUrl = vmEventGet.getFacebookEventUrl();
                    vmEventName = vmEventGet.getName();
                    vmEventDescription = vmEventGet.getDescription();
                    vmEventTicketUrl = vmEventGet.getTicketUrl();
                }


                // read Vm.event.get().placeId != null
                haveVmEventPlaceId = (vmEventPlaceId) != (null);
                vmEventDateInText = prinomex.android.utils.DatetimeUtils.formatDateTime(getRoot().getContext(), vmEventDateInMillis, true);
                // read Vm.event.get().facebookEventUrl != null
                vmEventFacebookEventUrlJavaLangObjectNull = (vmEventFacebookEventUrl) != (null);
                // read Vm.event.get().ticketUrl != null
                vmEventTicketUrlJavaLangObjectNull = (vmEventTicketUrl) != (null);
                // 0x400 marks a non-null placeId so the emptiness check below runs only when
                // isEmpty can be called; 0x200 records the null case.
                if(haveVmEventPlaceId) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        if ((dirtyFlags & 0x400L) != 0) {
                // read !Vm.event.get().placeId.isEmpty()
                vmEventPlaceIdNotEmpty = (vmEventPlaceId != null) ? !vmEventPlaceId.isEmpty() : true;
        }

        // 0x140 is set only when not loading; the event is read again here because a pass caused
        // only by isLoading (bit 0x1) skips the 0x1c block and would otherwise see no event.
        // Registering slot 2 again with the same observable keeps a single listener.
        if ((dirtyFlags & 0x140L) != 0) {

                if (Vm != null) {
                    // read Vm.event
                    vmEvent = Vm.getEvent();
                }
                updateRegistration(2, vmEvent);


                if (vmEvent != null) {
                    // read Vm.event.get()
                    vmEventGet = vmEvent.get();
                }


                // read Vm.event.get() == null
                vmEventGetNull = (dirtyFlags & 0x40L) != 0 && (vmEventGet) == (null);
                // read Vm.event.get() != null
                vmEventGetNotNull = (dirtyFlags & 0x100L) != 0 && (vmEventGet) != (null);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

                // read (!Vm.isLoading.get()) ? (Vm.event.get() == null) : (false)
                isEventNotFound = ((vmIsLoadingGetValueInvVmIsLoadingGetValue) ? (vmEventGetNull) : false);
                // read (!Vm.isLoading.get()) ? (Vm.event.get() != null) : (false)
                isEventShown = ((vmIsLoadingGetValueInvVmIsLoadingGetValue) ? (vmEventGetNotNull) : false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // read (Vm.event.get().placeId != null) ? (!Vm.event.get().placeId.isEmpty()) : (false)
                isPlaceExist = ((haveVmEventPlaceId) ? (vmEventPlaceIdNotEmpty) : (false));
        }

        // A null ticket URL hides buyTicketButton with view8, and a null event URL hides
        // containerFacebook with view7; any non-null string shows them.
        if ((dirtyFlags & 0x1cL) != 0) {
            prinomex.android.databinding.BindingAdapters.setVisibility(this.allEvents, isPlaceExist);
            prinomex.android.databinding.BindingAdapters.setVisibility(this.buyTicketButton, vmEventTicketUrlJavaLangObjectNull);
            prinomex.android.databinding.BindingAdapters.setVisibility(this.containerFacebook, vmEventFacebookEventUrlJavaLangObjectNull);
            prinomex.android.databinding.BindingAdapters.setVisibility(this.eventPlace, isPlaceExist);
            prinomex.android.databinding.BindingAdapters.loadGlide(this.ivEventPicture, vmEventCoverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEventDate, vmEventDateInText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEventDescription, vmEventDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEventName, vmEventName);
            prinomex.android.databinding.BindingAdapters.setVisibility(this.view6, isPlaceExist);
            prinomex.android.databinding.BindingAdapters.setVisibility(this.view7, vmEventFacebookEventUrlJavaLangObjectNull);
            prinomex.android.databinding.BindingAdapters.setVisibility(this.view8, vmEventTicketUrlJavaLangObjectNull);
        }
        // ivEventPicture gets its image in the block above but its visibility here, so a loading
        // change alone can hide or show it without reloading the image.
        if ((dirtyFlags & 0x1dL) != 0) {
            prinomex.android.databinding.BindingAdapters.setVisibility(this.ivEventPicture, isEventShown);
            prinomex.android.databinding.BindingAdapters.setVisibility(this.labelEventNotFound, isEventNotFound);
            prinomex.android.databinding.BindingAdapters.setVisibility(this.retry, isEventNotFound);
            prinomex.android.databinding.BindingAdapters.setVisibility(this.view2, isEventShown);
            prinomex.android.databinding.BindingAdapters.setVisibility(this.view3, isEventShown);
        }
        // 0x19 omits the event bit, so the progress bar follows only loading, model and full
        // changes.
        if ((dirtyFlags & 0x19L) != 0) {
            prinomex.android.databinding.BindingAdapters.setVisibility(this.mboundView1, vmIsLoadingGetValue);
        }
        // Example: a change to place alone leaves dirty bits 0x2, so this is the only block that
        // runs and no event view is touched.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEventPlace, vmPlaceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
