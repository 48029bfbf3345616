/*
 * Carries three optional strings mapped from the JSON keys name, postfix and cellphone.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Taker(
    @Json(name = "name") val name: String?,
    @Json(name = "postfix") val postfix: String?,
    @Json(name = "cellphone") val cellphone: String?
)
