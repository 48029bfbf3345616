/*
 * Binds one of three row kinds, chosen by the type fixed at construction. Type 0 binds a
 * DescriptionQuoteItem through setItem, type 1 binds a ProductDetailListItem through setViewModel,
 * and any other type binds a ReviewMoreItem. Each case compares the new item with the binding's
 * current one before setting it. Each case then runs executePendingBindings, and the safe call
 * skips all of this when binding is null.
 */
package app.product.description

import android.view.View
import app.binding2.ButtonItemBinding
import app.binding2.FlowTagsBinding2
import app.binding2.ItemBaseBinding5
import app.home.realtime.BaseViewHolder
import app.product.review.ReviewMoreItem
import product.keyword.ProductDetailListItem

class ProductInfoViewHolder(val type: Int, itemView: View) :
    BaseViewHolder(itemView) {

    override fun bind(position: Int, item: Any?) {

        when (type) {
            0 -> {
                val quoteItem = item as DescriptionQuoteItem?
                (binding as ItemBaseBinding5?)?.run {
                    // The current value is read from dataHolder but written through setItem, so
                    // both must refer to the same binding variable.
                    if (dataHolder != quoteItem) {
                        setItem(quoteItem)
                    }
                    executePendingBindings()
                }
            }

            1 -> {
                val listItem = item as ProductDetailListItem?
                (binding as FlowTagsBinding2?)?.run {
                    // The comparison avoids rebinding when the same list item is shown again.
                    if (mViewModel != listItem) {
                        setViewModel(listItem)
                    }
                    executePendingBindings()
                }
            }

            else -> {
                val moreItem = item as ReviewMoreItem?
                (binding as ButtonItemBinding?)?.run {
                    if (this.item != moreItem) {
                        setItem(moreItem)
                    }
                    executePendingBindings()
                }
            }
        }
    }
}
