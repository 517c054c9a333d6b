/*
 * Compares two BaseListItem lists for DiffUtil by their wrapped item values. Two entries count as
 * the same item when they are equal or have matching hash codes, and their contents count as the
 * same only when they are equal.
 */
package by.calvefen.pizzalisicca.utils

import androidx.recyclerview.widget.DiffUtil
import prinomex.android.adapter.base.BaseListItem

class DiffUtilCallback(
    private val oldList: List<BaseListItem>,
    private val newList: List<BaseListItem>
) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition].item
        val newItem = newList[newItemPosition].item

        // Equal hash codes with unequal items count as one item, which DiffUtil then reports as a
        // change rather than a removal plus an insertion.
        return oldItem == newItem || oldItem.hashCode() == newItem.hashCode()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].item == newList[newItemPosition].item
    }
}
