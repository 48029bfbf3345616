/*
 * One price display row, with decorated text for its left and right sides and optional nested rows
 * below it.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * children has this same type, so rows can nest to any depth the JSON gives.
 */
@JsonClass(generateAdapter = true)
data class OrderCancelPriceItem(
    @Json(name = "left") val left: List<DecoratedString>?,
    @Json(name = "right") val right: List<DecoratedString>?,
    @Json(name = "children") val children: List<OrderCancelPriceItem>?,
)
