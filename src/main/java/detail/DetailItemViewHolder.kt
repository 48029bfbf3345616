/*
 * Binds one of four detail item kinds picked by type: 0 image, 1 product action, 2 divider, and
 * any other value review container. Each case casts the data and the binding to match its kind.
 */
package detail

import android.view.View
import app.binding2.ProductActionBinding
import app.binding2.SingleImageBinding2
import app.binding2.ViewTextsBinding
import app.home.realtime.BaseViewHolder
import product.ProductModel
import app.product.review.ReviewContainerItemViewModel as ReviewContainerItem
import app.product.description.DescriptionDividerItem

// type selects which item and binding this holder works with
class DetailItemViewHolder(val type: Int, view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any) {
        when (type) {
            0 -> {
                // Takes the icon model out of the PriviLiaModel wrapper; it may be null.
                val imageItem =
                    (data as PriviLiaModel).product
                (binding as SingleImageBinding2?)?.apply {
                    // Assigns only on change, which avoids marking the binding dirty when the same
                    // item is bound again.
                    if (model != imageItem) {
                        model = imageItem
                    }
                    executePendingBindings()
                }
            }

            1 -> {
                val actionItem =
                    data as ProductModel
                (binding as ProductActionBinding?)?.apply {
                    if (product != actionItem) {
                        product = actionItem
                    }
                    executePendingBindings()
                }
            }

            2 -> {
                // Only checks the type, since the divider has no binding to update; a wrong item
                // throws ClassCastException.
                data as DescriptionDividerItem
            }

            else -> {
                // Every type other than 0, 1 and 2, negative values included, lands here.
                val reviewItem =
                    data as ReviewContainerItem
                (binding as ViewTextsBinding?)?.apply {
                    if (viewModel != reviewItem) {
                        viewModel = reviewItem
                    }
                    executePendingBindings()
                }
            }
        }
    }
}
