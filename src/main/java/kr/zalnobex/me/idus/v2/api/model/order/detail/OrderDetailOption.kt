/*
 * Holds one option group of an order detail: its name, an item count and a list of
 * ProductOptionInformation entries, all nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.order.detail.ProductOptionInformation

@JsonClass(generateAdapter = true)
data class OrderDetailOption(
    @Json(name = "sbop_name")
    val optionNames: String?,
    @Json(name = "sbop_itemcount")
    val optionsCount: Int?,
    @Json(name = "sbop_itemlist")
    val optionList: List<ProductOptionInformation>?
)
