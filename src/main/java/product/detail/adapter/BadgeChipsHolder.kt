/*
 * Binds a product card row: takes the product from the wrapped item, rebuilds one BadgeLayout chip
 * per badge inside the binding's tag layout, then hands the product to the binding.
 */
package product.detail.adapter

import android.view.View
import app.binding2.ProductReviewBinding
import pritanix.BaseViewHolder
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import wrapper.ViewTypeWrapper

class BadgeChipsHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        // item must be a ViewTypeWrapper (its source is the product card state), or the cast throws.
        val product = (item as ViewTypeWrapper).source
        (binding as ProductReviewBinding?)?.let { b ->
            val tagLayout = b.tagLayout

            b.setRating(6f)
            // Recycled holders keep the previous product's chips, so clearing first leaves exactly
            // this product's badges, or none when the list is empty.
            tagLayout.removeAllViews()

            product.badges.map {
                val context = tagLayout.context
                BadgeLayout(context).apply {
                    setData(it)
                }.also { badge ->
                    tagLayout.addView(badge)
                }
            }

            b.item = product
            b.executePendingBindings()
        }
    }
}
