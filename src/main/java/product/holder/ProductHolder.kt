package product.holder

import android.view.View
import app.badge3.BadgeItem
import bestcategory.BestCategoryItem
import app.binding2.ProductReviewBinding
import app.home.realtime.BaseViewHolder
import app.product.ui.ProductItemState
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import listitems.ProductListItem
import category.productlist.ProductRowItem

/**
 * A product card row (layout_list_card_2, bound by ProductItemBinding4 on the ProductReviewBinding base) showing one
 * ProductItemState, with its badges rebuilt on every bind as the other card holders on this layout do.
 */
class ProductHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any?) {
        // The alternative-product list wraps the card as a BadgeItem, the home best list as a BestCategoryItem, the
        // artist product list as a ProductListItem, the category product list as a ProductRowItem, the gift recommendation
        // list as an ObviRiaItem, the custom engraving list as a ProductRow.
        val item = (data as? BadgeItem)?.badge ?: (data as? BestCategoryItem)?.productItemState
            ?: (data as? ProductListItem)?.state ?: (data as? ProductRowItem)?.state
            ?: (data as? app.productlist3.item.ObviRiaItem)?.itemState ?: (data as? recommendation.engraving.ProductRow)?.item
            ?: data as ProductItemState

        (binding as ProductReviewBinding?)?.apply {
            // Cleared first so a recycled card does not keep the badges of the item it showed before.
            tagLayout.removeAllViews()
            item.badges.forEach { badge ->
                tagLayout.addView(BadgeLayout(tagLayout.context).also { it.setData(badge) })
            }
            setItem(item)
            executePendingBindings()
        }
    }
}
