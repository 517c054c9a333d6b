/*
 * Draws one inbox message card: the date, title and message text, plus a background colour chosen
 * from the item's importance and read state. setItem stores the item and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears those bits, then adds local
 * bits 0x4 or 0x8 and 0x10 or 0x20 to record which branch of the colour choice applies. Important
 * items get the premium colour. Other items get the unseen colour when unread or null, and white
 * when read.
 */
package prinomex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import prinomex.android.BR;
import prinomex.android.R;

public class ItemInboxMessageBindingImpl extends ItemInboxMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the more image is mapped by id alone, to slot 4. Slots 1 to 3 hold the title,
        // message and date.
        sViewsWithIds.put(R.id.more, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;

    public ItemInboxMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 5: slot 0 is the root card and slots 1 to 4 are the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemInboxMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.date.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits; 0x2 still passes the 0x3 tests, so the whole
                // card is redrawn.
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
        // Only BR.item is accepted. Other ids return false.
        if (BR.item == variableId) {
            setItem((prinomex.android.db.entity.InboxMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable prinomex.android.db.entity.InboxMessage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            mDirtyFlags = 0;
        }
        boolean itemIsImportant = false;
        java.lang.String itemMessage = null;
        java.lang.String itemDateContext = null;
        boolean itemIsUnread = false;
        int itemIsReadRootCardColorInt = 0;
        int rootCardColorInt = 0;
        prinomex.android.db.entity.InboxMessage item = mItem;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves every text null and itemIsImportant false.
                if (item != null) {
                    // read item.date(getRoot().getContext())
                    itemDateContext = item.date(getRoot().getContext());
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.isImportant()
                    itemIsImportant = item.isImportant();
                    // read item.message
                    itemMessage = item.getMessage();
                }
            // The bits are set on the local copy only. 0x8 means important and 0x4 means not
            // important, and only 0x4 lets the read-state block below run.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsImportant) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // For example, a non-important item whose isRead() is false sets 0x4, gives itemIsUnread
        // true, and picks unseenItemBackground.
        if ((dirtyFlags & 0x4L) != 0) {
                // a missing item counts as unread
                itemIsUnread = ((item != null) ? (!item.isRead()) : (true));
            // Local bit 0x20 marks unread and 0x10 marks read.
            if((dirtyFlags & 0x4L) != 0) {
                if(itemIsUnread) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                if (itemIsUnread) {
                    // read @color/unseenItemBackground
                    itemIsReadRootCardColorInt = getColorFromResource(rootCard, R.color.unseenItemBackground);
                }
                else {
                    // read @color/white
                    itemIsReadRootCardColorInt = getColorFromResource(rootCard, R.color.white);
                }
        }

        // For an important item the premium colour wins, and itemIsReadRootCardColorInt stays 0
        // because the 0x4 block was skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                // read itemIsImportant ? @color/premiumItemBackground : itemIsReadRootCardColorInt
                rootCardColorInt = ((itemIsImportant) ? (getColorFromResource(rootCard, R.color.premiumItemBackground)) : (itemIsReadRootCardColorInt));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemDateContext);
            // The background is set on every pass that has bit 0x1 or 0x2, including passes with a
            // null item.
            this.rootCard.setCardBackgroundColor(rootCardColorInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, itemMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
