/*
 * Carries two optional strings mapped from the JSON keys name and postfix.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Giver(
    @Json(name = "name") val name: String?,
    @Json(name = "postfix") val postfix: String?
)
