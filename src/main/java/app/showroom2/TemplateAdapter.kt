package app.showroom2

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.n_2
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

class TemplateAdapter(
    @LayoutRes
    layout: Int
)
    : SimpleListAdapter<ShowroomTemplateItem>(layout) {
    // With more than one item the list reports a huge count so it can scroll around endlessly
    override fun getItemCount(): Int {
        // Reporting Int.MAX_VALUE with two or more items lets the list scroll endlessly; a single
        // item or none reports its real size so nothing loops.
        return if (items.size > 1) {
            Int.MAX_VALUE
        }
        else {
            items.size
        }
    }

    override fun createViewHolder(itemView: View): BindingViewHolder<ShowroomTemplateItem, n_2> {
        @Suppress("UNCHECKED_CAST")
        return TemplateViewHolder(itemView) as BindingViewHolder<ShowroomTemplateItem, n_2>
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<ShowroomTemplateItem, n_2>, pos: Int) {
        // Map the looping adapter position back onto the real item
        val position = if (items.size == 0) 0 else pos % items.size
        val item = items.getOrNull(position)

        if (item != null) {
            // The holder receives the wrapped index, not the raw adapter position.
            viewHolder.bind(position, item)
        }
    }
}
