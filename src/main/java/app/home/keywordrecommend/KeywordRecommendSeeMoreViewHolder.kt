/*
 * Binds a see-more item through setPriceModel on an ItemPriceBinding, then flushes the pending
 * bindings at once.
 */
package app.home.keywordrecommend

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ItemPriceBinding

class KeywordRecommendSeeMoreViewHolder(view: View) : BaseViewHolder(view)  {
    override fun bind(position: Int, viewTypedItem: Any?) {
        val item = viewTypedItem as KeywordRecommendSeeMoreItem?
        (binding as ItemPriceBinding?)?.let {
            it.setPriceModel(item)
            it.executePendingBindings()
        }
    }
}
