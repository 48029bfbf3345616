/*
 * Wraps one required GiftOrderInfo under the JSON key "info"; GiftOrderInfoRequestJsonAdapter
 * reads and writes it.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import un.Json
import un.JsonClass
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo

@JsonClass(generateAdapter = true)
data class GiftOrderInfoRequest(
    @Json(name = "info") val info: GiftOrderInfo
)
