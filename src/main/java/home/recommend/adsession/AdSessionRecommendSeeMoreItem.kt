package home.recommend.adsession

import app.home.action.HomeAction
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.adsessionrecommend.item.AdSessionRecommendListViewType
import view.sized.SizedView

class AdSessionRecommendSeeMoreItem :
    ViewTypedItem<AdSessionRecommendListViewType>,
    SizedView {

    override fun onSeeMoreClick() {
        // Always ends in a NullPointerException.
        HomeAction.SeeMoreAction(0, true)
        throw NullPointerException()
    }

    /**
     * This ordinal selects the see-more layout in the adapter.
     */
    override val viewType: Int get() = AdSessionRecommendListViewType.SEE_MORE.ordinal

    /**
     * This item always reports a width of 0.
     */
    override fun getWidth(): Int = 0
}
