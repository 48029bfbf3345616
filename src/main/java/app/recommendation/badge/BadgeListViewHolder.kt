/*
 * Binds a product row by setting its product state on the binding and rebuilding the tag layout
 * with one BadgeLayout per badge.
 */
package app.recommendation.badge

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.ProductReviewBinding
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout

class BadgeListViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(position: Int, data: Any?) {
        // A null or non-ProductItemViewModel data argument throws here.
        val item = (data as ProductItemViewModel).productViewModel

        (binding as ProductReviewBinding?)?.apply {
            val flowLayout = tagLayout
            setItem(item)
            // Clearing first keeps a recycled row's old badges from piling up with the new ones.
            flowLayout.removeAllViews()

            item.badges.map {
                val badgeLayout = BadgeLayout(flowLayout.context)
                badgeLayout.setData(it)
                flowLayout.addView(badgeLayout)
                badgeLayout
            }
            executePendingBindings()
        }
    }
}
