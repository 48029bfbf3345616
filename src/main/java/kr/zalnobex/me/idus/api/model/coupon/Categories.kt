/*
 * Holds a category's uuid and name, both nullable, read from the same-named JSON keys.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Categories(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?
)
