/*
 * Describes one priced option choice: its uuid, its name, its price as a Long and its index as an
 * Int, each nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionInfo(
    @Json(name = "option_uuid")
    val optionUuid: String?,
    @Json(name = "option_name")
    val optionName: String?,
    @Json(name = "option_price")
    val optionPrice: Long?,
    @Json(name = "option_idx")
    val optionIdx: Int?
)
