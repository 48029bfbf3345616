/*
 * Binds a FilterSection2 to a nested RecyclerView. The section's title picks the layout manager,
 * and the section becomes the binding's view model. An adapter is created once per view and
 * reused, and its items are replaced only when the section's visible items differ. Pending
 * bindings are flushed at the end so the row shows current data at once.
 */
package quickfilter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.RecyclerListBindingBase
import app.ui.filter.FilterAdapter
import app.ui.filter.SpacingItemDecoration
import app.ui.list2.BindingViewHolder
import app.ui.magazine.DimensionUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

class FilterListViewHolder(view: View) : BindingViewHolder<FilterSection2, RecyclerListBindingBase>(view) {
    var adapter: FilterAdapter? = null
    override fun bind(position: Int, item: FilterSection2) {
        val section = item
        val items = section.visibleItems
        binding?.apply {
            val recyclerView = this.recyclerView

            setViewModel(section)
            // Titles other than these four keep whatever layout manager the recycled view already
            // had.
            when (section.title) {
                "RADIO" -> {
                    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
                }
                "CHIP" -> {
                    val padding = DimensionUtils.dpToPx(recyclerView.context, 8)
                    recyclerView.layoutManager = FlexboxLayoutManager(recyclerView.context).apply {
                        flexDirection = FlexDirection.ROW
                    }
                    // Removing the decoration at index 0 before adding one stops repeated CHIP
                    // binds of a recycled view from stacking spacing; only that one decoration is
                    // removed.
                    if(recyclerView.itemDecorationCount > 0) {
                        recyclerView.removeItemDecorationAt(0)
                    }
                    recyclerView.addItemDecoration(SpacingItemDecoration(padding))
                }
                "CHECKBOX", "NONE" -> {
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                }
            }

            // An adapter is made only on the first bind of this view; later binds reuse the one
            // kept in the adapter property.
            if (recyclerView.adapter == null) {
                adapter = FilterAdapter()
                recyclerView.adapter = adapter
            }
            // Lists are compared by equality; when they differ, every item is cleared and the
            // visible items are added again.
            if (adapter?.items != items) {
                adapter?.clearItems()
                adapter?.addItems(items)
            }
            executePendingBindings()
        }
    }
}
