/*
 * Adapter base over a mutable items list of TypedItem values. Each item supplies its view type,
 * item ids are positions, and binding is handed to BindingViewHolder.bind.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter<VT:Enum<VT>, VM:TypedItem<VT>>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = arrayListOf<VM>()
    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    /**
     * Every holder must be a BindingViewHolder, or the cast throws. A position past the end of the
     * list skips binding.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder<*, *>
        items.getOrNull(position)?.let { item ->
            viewHolder.bind(position, item)
        }
    }

}
