/*
 * Holds one magazine article entry decoded from JSON, with every field nullable, and works out
 * articleType from the raw article_type string.
 */
package kr.zalnobex.me.idus.api.model.magazine

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class MagazineItem(
    @Json(name = "article_id") val articleId: String?,
    @Json(name = "article_type") val articleTypeString: String?,
    @Json(name = "artist_id") val artistId: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "emotion_count") val emotionCount: Int?,
    @Json(name = "idus_talk_type") val idusTalkType: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "is_published") val isPublished: Boolean?,
    @Json(name = "modified_at") val modifiedAt: String?,
    @Json(name = "showroom_id") val showroomId: String?,
    @Json(name = "start_publish_datetime") val startPublishDatetime: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "tags") val tags: List<String>?,
    @Json(name = "title") val title: String?,
    @Json(name = "writer_id") val writerId: Int?,
    @Json(name = "writer_type") val writerType: String?,
) {
    /**
     * The match is on the exact enum name, so "WEEKLY_ARTIST" gives WEEKLY_ARTIST, while the
     * lowercase "weekly_artist" (the logType form), an unknown name or null all give UNKNOWN.
     */
    val articleType: ArticleType = articleTypeString?.let {
        try {
            ArticleType.valueOf(articleTypeString)
        } catch (e: Exception) {
            null
        }
    } ?: ArticleType.UNKNOWN
}
