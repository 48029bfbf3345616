/*
 * Keeps rows grouped in ascending view-type order: items arrive singly or in batches and go before
 * the first row of a greater type, or are appended, with matching insert notifications. Binding
 * and the recycle, attach and detach events are routed two ways. BaseViewHolder rows get the plain
 * RecyclerView handling or a direct bind. Every other holder is cast to BindingViewHolder and, if
 * it implements AttachCallbacks, is told of those events.
 */
package app.ui.list2

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.home.realtime.BaseViewHolder

abstract class SortedListAdapter<VT : Enum<VT>, VM : ViewTypedItem<VT>> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<VM>()

    override fun getItemCount(): Int = items.size

    /**
     * The id is the position, so it follows the slot rather than the item once rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    fun addItems(items: List<VM>) {
        if (items.isEmpty()) {
            return
        }
        val currentItems = this.items
        if (currentItems.isEmpty()) {
            currentItems.addAll(items)
            notifyItemRangeInserted(0, items.size)
            return
        }
        // The whole batch is placed by its first item's type only; e.g. with types [0, 2, 2, 5]
        // and a batch starting with type 2, findInsertIndex gives 3 and the batch goes before the
        // 5.
        val viewType = items[0].viewType
        val result = findInsertIndex(viewType)

        if (result > -1) {
            currentItems.addAll(result, items)
            notifyItemRangeInserted(result, items.size)
            return
        }

        // No row has a greater type, so the batch is appended at the old end.
        val startInsertion = itemCount
        currentItems.addAll(items)
        notifyItemRangeInserted(startInsertion, items.size)
    }

    /** Replaces every row with [items], in their order. */
    fun replaceItems(items: List<VM>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    // Position of the first item whose view type is greater than the given one, or -1 if there is none
    fun findInsertIndex(viewType: Int): Int {
        // Equal types don't match, so new items land after the existing rows of their type,
        // keeping arrival order.
        for (index in items.indices) {
            val compareViewType = items[index].viewType
            if (compareViewType > viewType) {
                return index
            }
        }

        return -1
    }

    fun getItem(position: Int): VM? {
        return items.getOrNull(position)
    }

    // Rows of some lists (the order total) are plain BaseViewHolders, bound with their item directly.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseViewHolder) getItem(position)?.let { holder.bind(position, it) }
        else onBindViewHolder(holder as BindingViewHolder<VM, ViewDataBinding>, position)
    }

    open fun onBindViewHolder(viewHolder: BindingViewHolder<VM, ViewDataBinding>, position: Int) {
        val item = getItem(position) ?: return
        viewHolder.bind(position, item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BaseViewHolder) super.onViewRecycled(holder)
        else onViewRecycled(holder as BindingViewHolder<VM, ViewDataBinding>)
    }

    open fun onViewRecycled(holder: BindingViewHolder<VM, ViewDataBinding>) {
        super.onViewRecycled(holder)
        (holder as? AttachCallbacks)?.onViewRecycled()
    }

    fun addItem(item: VM) {
        // E.g. with types [0, 3], type 1 gives index 1, while type 4 gives -1, is appended and
        // reports index 2.
        var index = findInsertIndex(item.viewType)

        if (index == -1) {
            items.add(item)
            index = items.size - 1
        } else {
            items.add(index, item)
        }
        notifyItemRangeInserted(index, 1)
    }

    /**
     * Final, so subclasses can't change the routing; the private overloads below handle the
     * binding holders.
     */
    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is BaseViewHolder) super.onViewAttachedToWindow(holder)
        else onViewAttachedToWindow(holder as BindingViewHolder<VM, ViewDataBinding>)
    }

    private fun onViewAttachedToWindow(holder: BindingViewHolder<VM, ViewDataBinding>) {
        super.onViewAttachedToWindow(holder)
        (holder as? AttachCallbacks)?.onViewAttached()
    }

    final override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is BaseViewHolder) super.onViewDetachedFromWindow(holder)
        else onViewDetachedFromWindow(holder as BindingViewHolder<VM, ViewDataBinding>)
    }

    private fun onViewDetachedFromWindow(holder: BindingViewHolder<VM, ViewDataBinding>) {
        super.onViewDetachedFromWindow(holder)
        (holder as? AttachCallbacks)?.onViewDetached()
    }
}
