package kr.zalnobex.me.idus.api.model.gift.shop

import kr.zalnobex.me.idus.api.model.gift.ObviRia
import kr.zalnobex.me.idus.api.model.gift.Taker
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys differ from the property names, e.g. "taker" fills receiver and "main_gift" fills
 * product.
 */
@JsonClass(generateAdapter = true)
data class GiftItem(
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "taker") val receiver: Taker?,
    @Json(name = "gift_count") val giftCount: Long?,
    @Json(name = "main_gift") val product: ObviRia?
)
