/*
 * Binds a RelatedProductItem into the RecyclerView of its ListItemBinding3 and reuses one
 * RelatedProductAdapter for every item this holder shows.
 */
package app.cart.related

import android.view.View
import app.binding2.ListItemBinding3
import app.home.realtime.BaseViewHolder
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.main.item.related.RelatedProductItemViewType

class RelatedProductsHolder(itemView: View) : BaseViewHolder(itemView) {

    val adapter: RelatedProductAdapter = RelatedProductAdapter()

    /**
     * item must be a RelatedProductItem or the cast throws, and a null binding skips all work.
     */
    override fun bind(position: Int, item: Any?) {
        val relatedItem = item as RelatedProductItem
        val itemBinding = binding as ListItemBinding3?
        if (itemBinding != null) {
            with(itemBinding.recyclerView) {
                // Rebinds only when the item differs by equals, so binding the same item again
                // keeps its scroll position and contents.
                if (itemBinding.item != relatedItem) {
                    itemBinding.setItem(relatedItem)

                    val listAdapter = this@RelatedProductsHolder.adapter
                    // Attached on the first bind only; later binds swap the items in the same
                    // adapter.
                    if (getAdapter() == null) setAdapter(listAdapter)

                    // Clears scroll left over from the previous item before its contents are
                    // replaced.
                    this.scrollToPosition(0)

                    listAdapter.clearItems()
                    @Suppress("UNCHECKED_CAST")
                    listAdapter.addItems(relatedItem.variants as List<ViewTypedItem<RelatedProductItemViewType>>)

                    relatedItem.impressionData.listImpressionLogger.attach(this, null)

                    // Posted so the range refresh runs after the current layout pass, not during
                    // bind.
                    this.post { listAdapter.notifyItemRangeChanged(0, relatedItem.variants.size) }
                }
            }
            itemBinding.executePendingBindings()
        }
    }
}
