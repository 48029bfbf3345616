/*
 * Binds a TrendKeyword into an image-and-text cell and sizes the cell to half the screen width
 * minus a fixed side spacing.
 */
package trend.ranking

import android.view.View
import androidx.core.view.updateLayoutParams
import app.binding2.ConstraintImageTextBinding
import app.ui.magazine.dpToPx
import app.ui.list2.BindingViewHolder

class TrendRankViewHolder(
    view: View,
) : BindingViewHolder<TrendKeyword, ConstraintImageTextBinding>(view) {

    override fun bind(position: Int, item: TrendKeyword) {
        val keyword = item as TrendKeyword
        val binding = binding ?: return
        // The item and width are set again only when the binding's callback differs from this
        // keyword, while executePendingBindings below still runs on every bind.
        if (binding.callback != keyword) {
            binding.setItem(keyword)
            // each rank column takes half of the screen width minus the side spacing
            binding.root.updateLayoutParams {

                val displayMetrics = itemView.resources.displayMetrics
                val halfBoundWidthPixel = displayMetrics.widthPixels / 2
                val decorationPx = dpToPx(itemView.context, 16)
                // With a 1080 px screen and dpToPx giving 48 for 16, the width is 540 - 48 = 492
                // px.
                val spanWidth = halfBoundWidthPixel - decorationPx

                width = spanWidth
            }
        }

        binding.executePendingBindings()
    }
}
