/*
 * Feeds gift theme pages to a pager. With two or more themes it reports Integer.MAX_VALUE items so
 * paging never reaches an end. Positions then wrap around the real list.
 */
package brirenor

import android.view.View

import androidx.databinding.n_2

import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

class DrataRexAdapter(layout : Int) : SimpleListAdapter<DrataRex2>(layout) {

    // Loops endlessly once there is more than one theme
    override fun getItemCount() : Int {
        return if (items.size <= 1) items.size
        else Integer.MAX_VALUE
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view : View) : BindingViewHolder<DrataRex2, n_2> {
        return ObviRiaViewHolder(view) as BindingViewHolder<DrataRex2, n_2>
    }

    override fun onBindViewHolder(viewHolder : BindingViewHolder<DrataRex2, n_2>, position : Int) {
        // Maps the virtual position back into the real list: position 7 with 3 themes binds theme
        // 1. An empty list reports a count of 0, so no bind reaches this line.
        val position2 = position % items.size
        items.getOrNull(position2)?.let { item ->
            viewHolder.bind(position2, item)
        }
    }
}
