/*
 * Carries a banner's styled text as a recommendation-list row whose view type is the BANNER
 * ordinal.
 */
package recommend.banner

import android.text.SpannableStringBuilder
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.giftcard.recommend.enums.RecommendationListType

class RecommendBannerItem(val text: SpannableStringBuilder) : ViewTypedItem<RecommendationListType> {
    override val viewType: Int
        get() = RecommendationListType.BANNER.ordinal
}
