package s10

import android.view.View
import app.binding2.ProductReviewBinding
import app.home.realtime.BaseViewHolder
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import listitems.ProductListItem

/**
 * A product card row of an artist's product list (layout_list_card_2): binds the row's ProductItemState the way
 * ProductHolder (product/holder) binds the same card, badges rebuilt on every bind.
 */
class ProductViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any?) {
        val item = (data as ProductListItem).state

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
