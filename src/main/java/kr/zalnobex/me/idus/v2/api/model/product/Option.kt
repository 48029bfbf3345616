/*
 * Holds a product option's title, its plain item labels and its priced items, all nullable and
 * keyed by po_ names.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "po_title")
    val optionTitle: String?,
    @Json(name = "po_items")
    val optionItems: List<String>?,
    @Json(name = "po_price_items")
    val optionPriceItems: List<OptionInfo>?
)
