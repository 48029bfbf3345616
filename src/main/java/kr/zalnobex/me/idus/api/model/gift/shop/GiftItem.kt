/*
 * Holds one gift entry read from order_number, taker, gift_count and main_gift; the key taker maps
 * to receiver and main_gift to product.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import kr.zalnobex.me.idus.api.model.gift.ObviRia
import kr.zalnobex.me.idus.api.model.gift.Taker
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class GiftItem(
    @f_2(name = "order_number") val orderNumber: String?,
    @f_2(name = "taker") val receiver: Taker?,
    @f_2(name = "gift_count") val giftCount: Long?,
    @f_2(name = "main_gift") val product: ObviRia?
)
