/*
 * Describes one option entry by uuid, name, price and index, all nullable and read from snake_case
 * keys.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OptionInfo(
    @Json(name = "option_uuid") val optionUuid: String?,
    @Json(name = "option_name") val optionName: String?,
    @Json(name = "option_price") val optionPrice: Long?,
    @Json(name = "option_idx") val optionIdx: Int?
)
