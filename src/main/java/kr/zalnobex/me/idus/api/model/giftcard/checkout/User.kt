/*
 * Holds a required name and an optional cellphone that defaults to null.
 */
package kr.zalnobex.me.idus.api.model.giftcard.checkout

import jsonkit.Json
import jsonkit.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "name") val name: String,
    @Json(name = "cellphone") val cellPhone: String? = null,
)
