package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with no default, so missing keys simply yield null.
 */
@JsonClass(generateAdapter = true)
data class OrderDetailOption(
        @Json(name = "sbop_name") val optionNames: String?,
        @Json(name = "sbop_itemcount") val optionsCount: Int?,
        @Json(name = "sbop_itemlist") val optionList: List<ProductOptionInformation>?
)
