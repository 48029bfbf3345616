/*
 * Unwraps a product response from its Item envelope and returns the payload unchanged, so it can
 * serve as a mapping function.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation.scheme

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.recommend.SingleWeldaTroResponse

internal object GetProductInformationMapper : (Item<SingleWeldaTroResponse>) -> SingleWeldaTroResponse {
    override fun invoke(item: Item<SingleWeldaTroResponse>): SingleWeldaTroResponse =
        item.item
}
