/*
 * Describes one video by its id, course id, duration, HLS data and signed-cookie values, all of
 * them required.
 */
package kr.jalveren.clazz.online.client.api.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "id") val id: Int,
    @Json(name = "course_id") val courseId: Int,
    @Json(name = "duration") val duration: Long,
    @Json(name = "hls") val hls: Hls,
    @Json(name = "signed_cookie") val signedCookie: SignedCookie
)
