package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The link of a gift occasion; like Background, the app's value is under "mobile".
 */
@JsonClass(generateAdapter = true)
data class SchemeInfo(
    @Json(name = "mobile") val schemeUrl: String? = null
)
