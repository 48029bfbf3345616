/*
 * Binds a load-more item into its row's binding, always enabled, and flushes the binding at once.
 */
package gift.recommend

import android.view.View
import app.home.realtime.BaseViewHolder
import app.binding2.InfoItemBinding

class GiftRecommendViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        // Any other item type throws ClassCastException here.
        val loadMoreItem = item as GiftRecommendLoadMoreItem
        (binding as InfoItemBinding?)?.run {
            enabled = true
            info = loadMoreItem
            executePendingBindings()
        }
    }
}
