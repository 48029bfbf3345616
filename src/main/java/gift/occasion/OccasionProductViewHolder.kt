/*
 * Binds an occasion product item into its row's data binding.
 */
package gift.occasion

import android.view.View
import app.binding2.RatingReviewBinding2
import app.category.shortcut.BaseViewHolder

class OccasionProductViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val occasionItem = item as OccasionProductItem
        (binding as RatingReviewBinding2?)?.let {
            // Skips setItem when the same item is already bound, but pending bindings are still
            // flushed on every call.
            if (it.mItem != occasionItem) {
                it.setItem(occasionItem)
            }
            it.executePendingBindings()
        }
    }
}
