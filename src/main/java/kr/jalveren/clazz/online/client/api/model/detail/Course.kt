/*
 * Holds one course decoded from JSON, where id, sequence and title are required. isLast and
 * isSample default to false, and movie defaults to null, when their keys are absent.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Course(
        @Json(name = "id")
        val id: Int,
        @Json(name = "sequence")
        val sequence: Int,
        @Json(name = "is_last")
        val isLast: Boolean = false,
        @Json(name = "is_sample")
        val isSample: Boolean = false,
        @Json(name = "title")
        val title: String,
        @Json(name = "progress")
        val progress: Progress?,
        @Json(name = "movie")
        val movie: Movie? = null
)
