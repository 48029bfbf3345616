/*
 * Pairs a list of option ids with a quantity, and its adapter requires both JSON keys.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OptionHandlerOption(
    @Json(name = "option_ids")val optionIdList: List<String>,
    @Json(name = "quantity")val quantity: Int
)
