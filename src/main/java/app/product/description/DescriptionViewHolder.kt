/*
 * Binds one of three row kinds, chosen by the type fixed at construction, into its data binding.
 * Type 0 binds a ProductDescriptionItem and type 1 binds a ProductPromotionItemViewModel. Any
 * other type expects a RecommendItem but sets nothing.
 */
package app.product.description

import android.view.View
import app.binding2.OptionItemBinding2
import app.binding2.PlainBinding
import app.binding2.SingleTextBinding7
import app.home.realtime.BaseViewHolder
import recommend.RecommendItem
import productpromotion.ProductPromotionItemViewModel

class DescriptionViewHolder(val type: Int, itemView: View) :
    BaseViewHolder(itemView) {

    override fun bind(position: Int, item: Any?) {

        when (type) {
            0 -> {
                val descriptionItem = item as ProductDescriptionItem?
                (binding as SingleTextBinding7?)?.run {
                    // The item is reassigned only when it differs, which avoids rebinding
                    // unchanged data.
                    if (this.item != descriptionItem) {
                        setItem(descriptionItem)
                    }
                    // Called on every bind so the binding's views update right away instead of on
                    // the next frame.
                    executePendingBindings()
                }
            }

            1 -> {
                val promotionItem = item as ProductPromotionItemViewModel?
                (binding as OptionItemBinding2?)?.run {
                    if (option != promotionItem) {
                        option = promotionItem
                    }
                    executePendingBindings()
                }
            }

            else -> {
                // The cast only checks that a non-null item is a RecommendItem, and throws
                // otherwise. The binding then just flushes pending changes.
                item as RecommendItem?
                (binding as PlainBinding?)?.executePendingBindings()
            }
        }
    }
}
