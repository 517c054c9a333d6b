/*
 * Drives a RecyclerView from a list of BaseListItem. Each item supplies its layout id as the view
 * type and renders itself into the data binding of the inflated view. onCreateViewHolder inflates
 * the layout for a type, and onBindViewHolder has the holder render the item and wire click
 * callbacks that pass the item and its current adapter position to the listeners.
 * replaceWithDiffUtil swaps the list and dispatches detailed updates, while replaceElements and
 * clearElements change the data without notifying RecyclerView.
 */
package by.calvefen.pizzalisicca.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import by.calvefen.pizzalisicca.utils.DiffUtilCallback
import prinomex.android.adapter.base.BaseListItem

/**
 * Key under which onCreateViewHolder stores each holder as a tag on its root view.
 */
private const val HOLDER_TAG_KEY = 50332293

/**
 * Базовый адаптер, позволяющий использовать несколько типов разметки [ViewHolder], имеющую элементы
 */
class BaseRecyclerAdapter(
    inputItems: List<BaseListItem> = mutableListOf(),
    private var onItemClickListener: ((BaseListItem, Int) -> Unit)? = null,
    private var onItemLongClickListener: ((BaseListItem, Int) -> Unit)? = null
) : RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder>() {

    private var recyclerView: RecyclerView? = null
    /**
     * The adapter's own copy, so later changes to the caller's list have no effect until the list
     * is replaced.
     */
    private val dataset = mutableListOf<BaseListItem>()

    init {
        dataset.addAll(inputItems)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.renderItem(dataset[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is the item's layout resource id from getItemViewType, so it can be inflated
        // directly.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BaseViewHolder(view)
        view.setTag(HOLDER_TAG_KEY, holder)
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = dataset.size

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, so items with the same layout share recycled
        // holders.
        return dataset[position].viewId
    }

    fun getItem(position: Int) = dataset[position]

    /**
     * Заменить список с помощью дифа
     */
    fun replaceWithDiffUtil(items: List<BaseListItem>, enableAnimation: Boolean = true) {
        // The callback keeps a reference to dataset itself, so the diff must finish before
        // replaceElements overwrites it; otherwise the new list would be compared with itself.
        val diffUtilCallback = DiffUtilCallback(dataset, items)
        // enableAnimation is passed as DiffUtil's detectMoves flag, so true lets the result report
        // moved items.
        val diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback, enableAnimation)
        replaceElements(items)
        // Updates are dispatched after the swap so the item count matches the new list when
        // RecyclerView applies them.
        diffUtilResult.dispatchUpdatesTo(this)
    }

    /**
     * Matches by the list item's equals and returns -1 if the item is absent.
     */
    fun getItemPosition(item: BaseListItem) = dataset.indexOf(item)

    /**
     * Заменить список
     */
    fun replaceElements(newElements: List<BaseListItem>) {
        // No notification happens here, so callers must notify the adapter themselves.
        dataset.clear()
        dataset.addAll(newElements)
    }

    /**
     * Очистить список
     */
    fun clearElements() =
        dataset.clear()

    /**
     * Заменить элементп по позиции [position]
     */
    fun replaceElementByPosition(item: BaseListItem, position: Int) {
        // Throws IndexOutOfBoundsException if position is outside the current list.
        dataset[position] = item
        notifyItemChanged(position)
    }

    inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun renderItem(holderItem: BaseListItem) {
            // bind returns the view's existing binding or creates one, and gives null for layouts
            // without data binding; renderView receives that null as-is.
            val binding: ViewDataBinding? = DataBindingUtil.bind(itemView)
            holderItem.renderView(binding, adapterPosition)
            setClickListeners(itemView, holderItem)
        }

        private fun setClickListeners(view: View?, holderItem: BaseListItem) {
            view?.setOnClickListener {
                // adapterPosition is read at click time, so it reflects moves since binding, or
                // NO_POSITION if the item was removed.
                onItemClickListener?.invoke(holderItem, adapterPosition)
            }
            view?.setOnLongClickListener {
                // The long click is consumed only when a listener is set; otherwise false lets
                // normal click handling continue.
                onItemLongClickListener?.let { it(holderItem, adapterPosition); return@setOnLongClickListener true }
                return@setOnLongClickListener false
            }
        }
    }
}
