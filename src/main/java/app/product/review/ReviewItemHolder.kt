/*
 * View holder that binds a ProductReviewItem into a CommentHeaderBinding and reports the bound
 * item's index as its visible position.
 */
package app.product.review

import android.view.View
import app.binding2.CommentHeaderBinding
import app.home.realtime.BaseViewHolder
import app.impression.ImpressionIndexFinder
import org.json.JSONObject

class ReviewItemHolder(view: View) : BaseViewHolder(view), ImpressionIndexFinder {
    /**
     * Ignores the list argument and yields 0 when the binding or profile is null.
     */
    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int = (binding as CommentHeaderBinding?)?.profile?.index ?: 0

    override fun bind(position: Int, data: Any?) {
        val item = data as ProductReviewItem?
        (binding as CommentHeaderBinding?)?.apply {
            // Data class equality skips rebinding an equal item.
            if (profile != item) {
                setProfile(item)
            }
            executePendingBindings()
        }
    }
}
