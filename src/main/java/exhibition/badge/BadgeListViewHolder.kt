/*
 * Binds one product row. It casts the item to ExhibitionBadgeItem, rebuilds one BadgeLayout per
 * badge in tagLayout, then sets the binding's item and runs its pending bindings so the row shows
 * at once.
 */
package exhibition.badge

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ProductReviewBinding
import app.product.ui.ProductItemState
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout

class BadgeListViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, dataItem: Any?) {
        // Any other item type throws ClassCastException here.
        val item = (dataItem as ExhibitionBadgeItem).data
        val binding = binding as ProductReviewBinding?
        binding?.setupTagLayout(item!!)
        binding?.apply {
            setItem(item)
            executePendingBindings()
        }
    }
}

private fun ProductReviewBinding.setupTagLayout(product: ProductItemState) {
    // Removes the badges left from the row this recycled view showed before.
    tagLayout.removeAllViews()
    product.badges.map {
        BadgeLayout(tagLayout.context).apply {
            setData(it)
            tagLayout.addView(this)
        }
    }
}
