/*
 * Holds one gift order record from JSON: the taker key fills receiver and main_gift fills product,
 * and any missing key leaves its nullable property null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.gift.ObviRia
import kr.zalnobex.me.idus.api.model.gift.Taker

@JsonClass(generateAdapter = true)
data class GiftItem(
    @field:Json(name = "order_number") val orderNumber: String?,
    @field:Json(name = "taker") val receiver: Taker?,
    @field:Json(name = "gift_count") val giftCount: Long?,
    @field:Json(name = "main_gift") val product: ObviRia?,
)
