/*
 * Binds a FilterItem2 into a card binding and shows the item's children as chips. The chips sit in
 * a flexbox row laid out with 8dp spacing and are fed through a FilterAdapter that the holder
 * keeps in its own field.
 */
package search.home.adapter

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ProfileCardBinding2
import app.search.filter.FilterItem2
import app.ui.filter.FilterAdapter
import app.ui.filter.SpacingItemDecoration
import app.ui.magazine.DimensionUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

class SearchUnitViewHolder(view: View) : BaseViewHolder(view) {

    var adapter: FilterAdapter? = null

    override fun bind(position: Int, data: Any?) {
        (data as FilterItem2).let { filter ->
            (binding as ProfileCardBinding2?)?.run {
                this.setViewModel(filter)
                with(itemList) {
                    // A new FlexboxLayoutManager is set on each bind.
                    layoutManager = FlexboxLayoutManager(context).apply {
                        flexDirection = FlexDirection.ROW
                    }
                    // Holders are rebound, so this check keeps the spacing decoration from
                    // stacking up on each bind.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(context, 8)))
                    }
                }
                filter.children?.let {
                    if (it.isNotEmpty()) {
                        // The adapter is created and attached only when the list has none yet.
                        if (itemList.adapter == null) {
                            adapter = FilterAdapter()
                            itemList.adapter = adapter
                        }
                        // Items are compared by equality and replaced only when they differ.
                        if (adapter?.items != it) {
                            adapter?.clearItems()
                            adapter?.addItems(it)
                        }
                    }
                }
                // Pending binding changes are applied at once, so the view shows the new item
                // before it is measured.
                executePendingBindings()
            }
        }
    }
}
