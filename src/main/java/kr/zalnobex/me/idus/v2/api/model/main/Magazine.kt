/*
 * Holds one magazine article from JSON and turns the raw type string into an ArticleType.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.magazine.ArticleType

@JsonClass(generateAdapter = true)
class Magazine(
    @Json(name = "id") val id: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "emotion_count") val empathyCount: Int?,
) {
    /**
     * valueOf needs an exact, case-sensitive constant name, so a null type or one such as "foo"
     * ends as UNKNOWN; the value is fixed at construction and never written to JSON.
     */
    val articleType = type?.let {
        try {
            ArticleType.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: ArticleType.UNKNOWN
}
