/*
 * Holds a titled payment block of a gift detail whose sections reuse the order-cancel price item
 * type.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelPriceItem

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Payment constructor(
        @Json(name = "title") val title: String?,
        @Json(name = "section_list") val sectionList: List<OrderCancelPriceItem>?
)
