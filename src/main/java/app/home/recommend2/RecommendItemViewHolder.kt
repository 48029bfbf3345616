/*
 * Binds a DiscoveryProductItem into a CardImagesBinding and applies it at once, and reports the
 * bound item's position when impressions look up a visible index.
 */
package app.home.recommend2

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.CardImagesBinding
import app.impression.ImpressionIndexFinder
import org.json.JSONObject

class RecommendItemViewHolder(view: View) : BaseViewHolder(view), ImpressionIndexFinder {

    override fun bind(position: Int, model: Any?) {
        val item = model as DiscoveryProductItem?
        (binding as CardImagesBinding?)?.run {
            setItem(item)
            executePendingBindings()
        }
    }

    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int {
        // Returns 0 when there is no binding or no bound item; the given objects are not read.
        return (binding as CardImagesBinding?)?.mItem?.position ?: 0
    }
}
