/*
 * Holds a payment section's title and its list of OrderCancelPriceItem rows, mapped through a
 * generated Moshi adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelPriceItem

@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "title") val title: String?,
    @Json(name = "section_list") val sectionList: List<OrderCancelPriceItem>?
)
