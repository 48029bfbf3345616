package app.productlist2

import android.view.View
import app.binding2.AbstractListBinding
import app.home.realtime.BaseViewHolder
import app.ui.list2.SimpleListAdapter
import app.ui.magazine.DimensionUtils
import app.ui.spacing.HorizontalSpacingDecoration

/**
 * Binds a ProductTagItem into a horizontal list. Every bind sets the item on the binding and
 * refreshes it, but spacing, adapter, tags and impression tracking are set up only while the list
 * has no adapter.
 */
class ProductTagViewHolder(view: View) : BaseViewHolder(view) {

    private val adapter = SimpleListAdapter(9)

    override fun bind(position: Int, item: Any) {
        (item as ProductTagItem).let { data ->
            (binding as AbstractListBinding?)?.let { b ->
                val list = b.recyclerView
                b.setListItem(data)
                // Setup runs only on a view's first bind; binding a recycled view skips this
                // block, so the adapter's contents and the tracker stay as first set.
                if (list.adapter == null) {
                    list.addItemDecoration(
                        HorizontalSpacingDecoration(
                            DimensionUtils.dpToPx(
                                list.context,
                                TAG_SPACING
                            ),
                            0
                        )
                    )
                    list.adapter = adapter
                    adapter.addItems(data.productTags)
                    data.action.attach(list, null)
                }
                b.refresh()
            }
        }
    }

    companion object {

        /**
         * Gap between tags in dp, converted to pixels for the decoration.
         */
        const val TAG_SPACING = 8
    }
}
