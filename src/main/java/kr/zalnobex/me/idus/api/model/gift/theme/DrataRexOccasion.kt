/*
 * Holds an occasion's id, icon URL and title, all nullable; the JSON key "icon" fills iconUrl.
 */
package kr.zalnobex.me.idus.api.model.gift.theme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrataRexOccasion(
    @Json(name = "id")
    val id: String?,
    @Json(name = "icon")
    val iconUrl: String?,
    @Json(name = "title")
    val title: String?
)
