/*
 * Returns the recommendation list response from its Item envelope unchanged; one shared stateless
 * object serves every call.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation.scheme

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

internal object GetRecommendationListMapper : (Item<WeldaTroResponse>) -> WeldaTroResponse {

    override fun invoke(item: Item<WeldaTroResponse>): WeldaTroResponse = item.item
}
