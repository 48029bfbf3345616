/*
 * Binds an OptionBadgeItem's product state into a ProductReviewBinding and fills the binding's tag
 * layout with one BadgeLayout per badge. The badge views are rebuilt only when the bound item
 * changes. It also reports the bound item's position for impression tracking, falling back to 0
 * when there is no binding or no item.
 */
package app.product.badge

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ProductReviewBinding
import app.impression.ImpressionIndexFinder
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import org.json.JSONObject

class OptionBadgeViewHolder(view: View) : BaseViewHolder(view), ImpressionIndexFinder {
    override fun findVisiblePosition(objets: ArrayList<JSONObject>) = (binding as ProductReviewBinding?)?.item?.position ?: 0

    override fun bind(position: Int, item: Any?) {
        val item = (item as OptionBadgeItem).item
        val binding = binding as ProductReviewBinding?
        if (binding != null) {
            val container = binding.tagLayout
            // The comparison uses equals, so a new state equal to the old one keeps the existing
            // badge views instead of clearing and re-adding them.
            if (binding.item != item) {
                binding.setItem(item)

                container.removeAllViews()
                item.badges.map { b ->
                    val view = BadgeLayout(container.context)
                    view.setData(b)
                    container.addView(view)
                    view
                }
            }

            // This runs even when the item is unchanged, so pending binding updates are applied
            // immediately.
            binding.executePendingBindings()
        }
    }
}
