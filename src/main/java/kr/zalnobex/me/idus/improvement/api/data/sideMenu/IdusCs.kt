/*
 * Nullable title and desc, each defaulting to null, mapped to JSON keys of the same names.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdusCs(
    @Json(name = "title") val title: String? = null,
    @Json(name = "desc") val desc: String? = null
)
