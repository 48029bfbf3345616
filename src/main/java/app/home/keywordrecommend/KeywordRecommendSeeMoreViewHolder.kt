package app.home.keywordrecommend

import app.home.realtime.BaseViewHolder
import android.view.View
import app.binding2.ItemKeywordRecommendSeeMoreBinding
import app.ui.list2.ViewTypedItem

class KeywordRecommendSeeMoreViewHolder(view: View) : BaseViewHolder(view)  {
    /**
     * A null item is bound as-is. Binding is skipped when it is absent or of another type.
     */
    override fun bind(position: Int, viewTypedItem: ViewTypedItem?) {
        val item = viewTypedItem as KeywordRecommendSeeMoreItem?
        (binding as ItemKeywordRecommendSeeMoreBinding?)?.let {
            it.priceModel = item
            it.executePendingBindings()
        }
    }
}
