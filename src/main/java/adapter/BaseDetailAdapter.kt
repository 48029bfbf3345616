package adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.home.realtime.BaseViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.ViewTypedItem

/**
 * Base of the multi-type detail list adapters: the rows are the current list of each subclass's
 * [differ], each row reports its own view type, and subclasses only build the differ and turn a
 * view type into its holder in onCreateViewHolder.
 */
abstract class BaseDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The subclass's differ; callers submit the rows to it and it notifies this adapter. */
    abstract val differ: AsyncListDiffer<*>

    @Suppress("UNCHECKED_CAST")
    val items: List<Any>
        get() = differ.currentList as List<Any>

    /** Replaces all rows with [newItems]; the differ dispatches the changes to this adapter. */
    @Suppress("UNCHECKED_CAST")
    fun updateItems(newItems: List<Any>) {
        (differ as AsyncListDiffer<Any>).submitList(newItems)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = (items[position] as ViewTypedItem<*>).viewType

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is BindingViewHolder<*, *> -> (holder as BindingViewHolder<Any, *>).bind(position, item)
            is BaseViewHolder -> holder.bind(position, item)
        }
    }
}
