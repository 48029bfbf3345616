/*
 * Describes a category shop entry: id, a DecoratedString list as title, thumbnail image URL and
 * link label, all nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryShop(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: List<DecoratedString>?,
    @Json(name = "thumbnail_image_url") val imageUrl: String?,
    @Json(name = "link_label") val linkLabel: String?
)
