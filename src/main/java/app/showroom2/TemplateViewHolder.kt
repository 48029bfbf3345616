/*
 * Binds a ShowroomTemplateItem into ItemTagsBinding and reports its page index for impression
 * lookup.
 */
package app.showroom2

import android.view.View
import app.binding2.ItemTagsBinding
import app.impression.ImpressionIndexFinder
import app.ui.list2.BindingViewHolder
import org.json.JSONObject

class TemplateViewHolder(v: View) : BindingViewHolder<ShowroomTemplateItem, ItemTagsBinding>(v), ImpressionIndexFinder {
    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int {
        // The argument is ignored. The result is the bound item's pageIndex, or -1 with no binding
        // or item.
        return binding?.mItem?.pageIndex?: -1
    }

    override fun bind(position: Int, item: ShowroomTemplateItem) {
        (item as ShowroomTemplateItem).let {
            binding?.apply {
                setItem(it)
                // Flushed at once, since rows are rebound while scrolling.
                executePendingBindings()
            }
        }
    }
}
