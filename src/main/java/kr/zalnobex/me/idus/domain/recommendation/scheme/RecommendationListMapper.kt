/*
 * Casts an item's untyped payload to a recommendation list response; any other payload type throws
 * ClassCastException at the cast.
 */
package kr.zalnobex.me.idus.domain.recommendation.scheme

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

internal object RecommendationListMapper : (Item<*>) -> WeldaTroResponse {

    override fun invoke(listItem: Item<*>): WeldaTroResponse {
        return listItem.data as WeldaTroResponse
    }
}
