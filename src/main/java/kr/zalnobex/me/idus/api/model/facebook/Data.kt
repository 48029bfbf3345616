/*
 * Holds one picture entry, with nullable height, width, URL and silhouette flag, mapped to JSON
 * keys by DataJsonAdapter.
 */
package kr.zalnobex.me.idus.api.model.facebook

import jsonlib.Json
import jsonlib.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
        @Json(name = "height")
        val height : Int?,
        @Json(name = "is_silhouette")
        val isSilhouette: Boolean?,
        @Json(name = "url")
        val url : String?,
        @Json(name = "width")
        val width: Int?
        )
