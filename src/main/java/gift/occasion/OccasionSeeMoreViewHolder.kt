/*
 * Binds an occasion see-more item into its row's binding as the price model and flushes it at
 * once.
 */
package gift.occasion

import android.view.View
import app.binding2.ItemPriceBinding
import app.category.shortcut.BaseViewHolder

class OccasionSeeMoreViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val occasionItem = item as OccasionSeeMoreItem
        (binding as ItemPriceBinding?)?.run {
            priceModel = occasionItem
            executePendingBindings()
        }
    }
}
