/*
 * Binds a BadgeItem to a product review card. The holder rebuilds one BadgeLayout per badge in the
 * tag layout, then hands the item to the binding. It also reports the item's position for
 * impression tracking.
 */
package ui.badge

import android.view.View
import app.binding2.ProductReviewBinding
import app.category.shortcut.BaseViewHolder
import app.impression.ImpressionIndexFinder
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import org.json.JSONObject

class BadgeViewHolder(view: View) : BaseViewHolder(view), ImpressionIndexFinder {

    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int {
        // The objets list is not used. A null binding or null item gives position 0.
        return (binding as ProductReviewBinding?)?.item?.position ?: 0
    }

    override fun bind(position: Int, obj: Any) {
        // obj must be a BadgeItem; any other type throws ClassCastException.
        val data = (obj as BadgeItem).data

        (binding as ProductReviewBinding?)?.run {
            tagLayout.run {
                // Clearing first keeps a recycled card from showing the previous item's badges
                // next to the new ones.
                removeAllViews()
                data.badges.map { badge ->
                    BadgeLayout(context).also { layout ->
                        layout.setData(badge)
                        addView(layout)
                    }
                }
            }

            // Set after the badge views are rebuilt (the binding's setter, so a recycled card rebinds its texts), then
            // bound at once.
            setItem(data)
            executePendingBindings()
        }
    }

}
