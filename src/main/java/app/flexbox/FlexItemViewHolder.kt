/*
 * Binds a FilterItem2 into a ConstrainedListBinding and shows its children in a RecyclerView laid
 * out as a flexbox row. The holder keeps one FilterAdapter across binds, creating it on the first
 * bind that has children. Later binds reset its items only when the child list changed.
 */
package app.flexbox

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ConstrainedListBinding
import app.search.filter.FilterItem2
import app.ui.filter.FilterAdapter
import app.ui.filter.SpacingItemDecoration
import app.ui.magazine.DimensionUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

class FlexItemViewHolder(viewItem: View) : BaseViewHolder(viewItem) {
    var adapter: FilterAdapter? = null

    override fun bind(viewType: Int, `object`: Any) {
        val model = `object` as FilterItem2
        // A holder without a ConstrainedListBinding returns here and binds nothing.
        with(binding as ConstrainedListBinding?) {
            this ?: return
            setViewModel(model)
            with(list) {
                // A fresh FlexboxLayoutManager is set on every bind.
                val layoutManager = FlexboxLayoutManager(context)
                layoutManager.flexDirection = FlexDirection.ROW
                this.layoutManager = layoutManager

                // Recycled holders bind many times, so without this check another spacing
                // decoration would stack up on each bind.
                if (itemDecorationCount == 0) {
                    val padding = DimensionUtils.dpToPx(context, 8)
                    addItemDecoration(SpacingItemDecoration(padding))
                }

                if (!model.children.isNullOrEmpty()) {
                    // Inside with(list), this.adapter is the RecyclerView's adapter; the holder's
                    // own field is reached through this@FlexItemViewHolder.
                    if (this.adapter == null) {
                        this@FlexItemViewHolder.adapter = FilterAdapter()
                        this.adapter = this@FlexItemViewHolder.adapter
                    }
                    val adapter = this@FlexItemViewHolder.adapter

                    // Items are replaced only when the child list differs by equality, skipping
                    // needless resets. Empty children clear the previous items.
                    if (adapter?.items != model.children) {
                        adapter?.clearItems()
                        adapter?.addItems(model.children ?: listOf())
                    }
                } else {
                    // Null or empty children clear the kept adapter; if none was ever created,
                    // nothing happens.
                    this@FlexItemViewHolder.adapter?.clearItems()
                }
            }

            // Runs the pending data binding now rather than on the next frame, so the recycled row
            // does not show the old model.
            this.executePendingBindings()
        }
    }
}
