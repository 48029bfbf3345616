/*
 * Binds a recommendation product row: it rebuilds one BadgeLayout per badge inside the tag layout,
 * then sets the product state on the binding.
 */
package recommendation.badge

import android.view.View
import app.binding2.ProductReviewBinding
import pritanix.BaseViewHolder
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout

class RecommendationBadgeViewHolder(view: View) :
    BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        item as RecommendationBadgeItemViewModel
        val badgeInfo = item.badgeInfo
        val binding = (binding as ProductReviewBinding?)
        binding?.tagLayout?.apply {
            // Clearing first keeps recycled holders from stacking the badges of earlier items; an
            // empty badge list leaves the layout empty.
            removeAllViews()
            val layout = this
            badgeInfo.badges.map { badge ->
                BadgeLayout(context).apply {
                    setData(badge)
                    layout.addView(this)
                }
            }
        }
        binding?.setItem(badgeInfo)
        binding?.executePendingBindings()
    }
}
