package kr.jalveren.clazz.online.client.api.model.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.clazz.offline.client.api.model.Image

/**
 * The review a user writes or edits for a class: the body sent by register and update calls.
 * Every property may be absent, as ReviewJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class Review(
    @Json(name = "play_id") val playId: Int? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "images") val images: List<Image>? = null,
    @Json(name = "star") val star: Float? = null
)
