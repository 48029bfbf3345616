package adapter

import androidx.recyclerview.widget.RecyclerView
import app.home.realtime.BaseViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.ViewTypedItem

/**
 * Base of the multi-type detail list adapters: the rows are [items], each row reports its own view
 * type, and subclasses only turn a view type into its holder in onCreateViewHolder.
 */
abstract class BaseDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Any>()

    /** Replaces all rows with [newItems] and redraws the list. */
    fun updateItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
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
