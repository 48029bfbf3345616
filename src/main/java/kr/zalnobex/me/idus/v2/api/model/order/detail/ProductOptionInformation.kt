/*
 * Holds a product option's title, name and price as nullable strings; the price stays unparsed
 * text.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ProductOptionInformation(

    @field:Json(name = "option_title") val optionTitle: String?,
    @field:Json(name = "option_name") val optionName: String?,
    @field:Json(name = "option_price") val optionPrice: String?,
)
