/*
 * Holds a category's nullable uuid and name, bound to same-named JSON keys.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Categories(
        @Json(name = "uuid") val uuid: String?,
        @Json(name = "name") val name: String?
)
