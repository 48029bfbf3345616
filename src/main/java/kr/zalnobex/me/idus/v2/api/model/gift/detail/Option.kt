package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * count and price hold label strings, not numbers, as the JSON keys count_label and price_label
 * show.
 */
@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "count_label") val count: String?,
    @Json(name = "price_label") val price: String?,
    @Json(name = "option_text_list") val textList: List<String>?,
    /** The option's name and value, shown as "name / value" in the sent gift detail. */
    @Json(name = "name") val name: String? = null,
    @Json(name = "value") val value: String? = null,
    /** The option's sub-options, one per line under it. */
    @Json(name = "sub_options") val subOptions: List<String>? = null
)
