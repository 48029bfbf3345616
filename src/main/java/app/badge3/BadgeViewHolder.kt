/*
 * Binds a badge list item to a data-binding layout and rebuilds one BadgeLayout per badge only
 * when a different state is bound. It also reports the bound item's position for impression
 * tracking.
 */
package app.badge3

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ProductReviewBinding
import app.impression.ImpressionIndexFinder
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import org.json.JSONObject

class BadgeViewHolder(
    view: View
) : BaseViewHolder(view), ImpressionIndexFinder {

    /**
     * Ignores the given list and answers from the binding, so with no binding or no bound item the
     * position is 0.
     */
    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int =
        (binding as ProductReviewBinding?)?.item?.position ?: 0

    override fun bind(index: Int, item: Any) {
        val data = (item as BadgeItem).badge

        (binding as ProductReviewBinding?)?.let { bd ->
            val tagLayout = bd.tagLayout
            // Binding an equal state again skips recreating the badge views.
            if (bd.item != data) {
                bd.item = data
                // Old badges are removed first, or each rebind would append another full set.
                tagLayout.removeAllViews()

                // map is used only for its side effect, and each badge adds a new BadgeLayout in
                // list order.
                data.badges.map { badge ->
                    BadgeLayout(tagLayout.context).apply {
                        setData(badge)
                        tagLayout.addView(this)
                    }
                }
            }

            // Runs even when the state did not change, so pending bindings are flushed on every
            // bind.
            bd.executePendingBindings()
        }
    }
}
