/*
 * Wraps an InboxMessage as a list item that renders into the item_inbox_message binding. It offers
 * a popup menu on the "more" button whose entries depend on the message's read, removed and
 * important flags. Each render rebuilds the popup for the given binding, and a chosen entry is
 * passed to the supplied callback together with this item.
 */
package prinomex.android.adapter

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import prinomex.android.R
import prinomex.android.adapter.base.BaseListItem
import prinomex.android.databinding.ItemInboxMessageBinding
import prinomex.android.db.entity.InboxMessage
import androidx.databinding.ViewDataBinding

open class InboxItem(
    val inboxMessage: InboxMessage,
    private var onPopupMenuClickListener: (InboxItem, MenuItem) -> Unit
) : BaseListItem {
    lateinit var popup: PopupMenu
    override val item: InboxMessage
        get() = inboxMessage
    override val viewId: Int
        get() = R.layout.item_inbox_message

    override fun renderView(binding: ViewDataBinding?, positionInAdapter: Int) {

        // Any other binding type, including null, leaves the view untouched.
        if (binding !is ItemInboxMessageBinding)
            return

        binding.item = inboxMessage
        // popup is read at click time, so this shows the popup built by initPopup below even
        // though the listener is set first.
        binding.more.setOnClickListener {
            popup.show()
        }

        initPopup(binding)
    }

    private fun initPopup(binding: ItemInboxMessageBinding) {
        popup = PopupMenu(binding.root.context, binding.more)
        popup.inflate(R.menu.inbox_item_menu)
        // Each pair of entries is toggled so only the action that changes the current state
        // appears; for example, an unread message shows mark_as_read but not mark_as_unread.
        popup.menu.findItem(R.id.mark_as_read).isVisible = !inboxMessage.isRead
        popup.menu.findItem(R.id.mark_as_unread).isVisible = inboxMessage.isRead
        popup.menu.findItem(R.id.delete).isVisible = !inboxMessage.isRemoved
        popup.menu.findItem(R.id.important).isVisible = !inboxMessage.isImportant
        popup.menu.findItem(R.id.not_important).isVisible = inboxMessage.isImportant
        popup.setOnMenuItemClickListener { item ->
            onPopupMenuClickListener.invoke(this, item)
            // Returning true marks the menu click as handled.
            true
        }
    }
}
