/*
 * Price option with an optional id, a display label taken from "name", and a price taken from
 * "sales_amount".
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class GiftCardPriceItem(
    @f_2(name = "id") val id: String?,
    @f_2(name = "name") val label: String?,
    @f_2(name = "sales_amount") val price: Double?
)
