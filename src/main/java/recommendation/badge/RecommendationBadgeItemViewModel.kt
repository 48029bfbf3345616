/*
 * Wraps a product state as a recommendation list row; every instance reports the
 * RECOMMENDATION_PRODUCT view type.
 */
package recommendation.badge

import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeType

class RecommendationBadgeItemViewModel(val badgeInfo: ProductItemState) :
    ViewTypedItem<RecommendationListSchemeType> {
    override val viewType: Int
        get() = RecommendationListSchemeType.RECOMMENDATION_PRODUCT.ordinal
}
