/*
 * Casts an item's untyped payload to a single-product response; a payload of any other type throws
 * ClassCastException.
 */
package kr.zalnobex.me.idus.domain.recommendation.scheme

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.recommend.SingleWeldaTroResponse

internal object ProductInformationMapper : (Item<*>) -> SingleWeldaTroResponse {

    override fun invoke(item: Item<*>): SingleWeldaTroResponse {
        return item.data as SingleWeldaTroResponse
    }
}
