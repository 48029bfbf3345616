package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a review object with missing keys still parses.
 */
@JsonClass(generateAdapter = true)
data class ReviewInformation(
    @Json(name = "id")
    val id: Int?,

    @Json(name = "author_name")
    val authorName: String?,

    @Json(name = "content")
    val content: String?,

    @Json(name = "star")
    val star: Float?
)
