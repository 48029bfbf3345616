/*
 * Describes the see-more cell that ends a keyword-recommend list. It reports the SEE_MORE view
 * type and, as a SizedView, a width of 0.
 */
package app.home.keywordrecommend

import app.home.action.HomeAction
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.keywordrecommend.item.product.KeywordRecommendListViewType
import view.sized.SizedView

class KeywordRecommendSeeMoreItem: ViewTypedItem<KeywordRecommendListViewType>, SizedView {

    override fun onRelease() {
        HomeAction.KeywordChannelSearchAction("", KeywordChannel.home_keywordrecommend, true, 0, "", "")
        // Always fails after building the action.
        throw NullPointerException()
    }

    /**
     * Resolved through values() in the factory to a KeywordRecommendSeeMoreViewHolder.
     */
    override val viewType: Int get() {
        return KeywordRecommendListViewType.SEE_MORE.ordinal
    }

    override val width: Int get() = 0

}
