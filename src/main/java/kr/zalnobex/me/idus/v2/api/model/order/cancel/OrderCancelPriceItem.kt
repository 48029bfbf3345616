/*
 * Declares a price entry with two nullable DecoratedString lists, left and right, and nullable
 * children of the same type, read and written by OrderCancelPriceItemJsonAdapter.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class OrderCancelPriceItem(
    /** 항목 좌측 */
    @Json(name = "left")
    val left: List<DecoratedString>?,
    /** 항목 우측 */
    @Json(name = "right")
    val right: List<DecoratedString>?,
    /** 자식 항목 정보 */
    @Json(name = "children")
    val children: List<OrderCancelPriceItem>?,
)
