/*
 * Holds a chapter and its Course list decoded from JSON. Five fields are required and non-null,
 * while duration and courses may be null or missing.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Chapter(
        @Json(name = "id")
        val id: Int,
        @Json(name = "sequence")
        val sequence: Int,
        @Json(name = "image_url")
        val imageUrl: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "description")
        val description: String,
        @Json(name = "duration")
        val duration: Long?,
        @Json(name = "courses")
        val courses: List<Course>?
)
