/*
 * Marks the trailing see-more cell of the ad-session list, reporting the SEE_MORE view type and a
 * width of zero through SizedView.
 */
package home.recommend.adsession

import app.home.action.HomeAction
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.adsessionrecommend.item.AdSessionRecommendListViewType
import view.sized.SizedView

class AdSessionRecommendSeeMoreItem :
    ViewTypedItem<AdSessionRecommendListViewType>,
    SizedView {

    override fun onRelease() {
        // Always ends in a NullPointerException.
        HomeAction.FlagAction(0, true)
        throw NullPointerException()
    }

    /**
     * The adapter picks AdSessionRecommendSeeMoreViewHolder from this ordinal.
     */
    override val viewType: Int get() = AdSessionRecommendListViewType.SEE_MORE.ordinal

    override val width: Int get() = 0
}
