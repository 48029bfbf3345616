/*
 * Holds one classroom record decoded from a server JSON object, with keys set by the @Json
 * annotations. Only id is required and non-null, and every other value may be null. A generated
 * Moshi adapter builds it from JSON and writes it back.
 */
package kr.jalveren.clazz.online.client.api.model.classroom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.clazz.online.client.api.model.Clazz

/**
 * The two Boolean flags default to false only when their keys are absent. An explicit JSON null
 * still gives null, so isReviewWritable can be null.
 */
@JsonClass(generateAdapter = true)
data class MyClass(
        @Json(name = "id")
        val id: Int,
        @Json(name = "lecture")
        val lecture: Clazz?,
        @Json(name = "remain_days")
        val remainDays: Int?,
        @Json(name = "progress_rate")
        val progressRate: Float?,
        @Json(name = "last_course_description")
        val lastCourseDescription: String?,
        @Json(name = "count_start")
        val countStart: Int?,
        @Json(name = "is_review_available")
        val isReviewAvailable: Boolean? = false,
        @Json(name = "review_id")
        val reviewId: Int?,
        @Json(name = "is_link_prep")
        val isLinkPrep: Boolean? = false,
        @Json(name = "message")
        val message: String?,
        @Json(name = "remain_days_label")
        val remainDaysLabel: String?
) {
        /** Whether a review can be written now: the server's is_review_available flag. */
        val isReviewWritable: Boolean? get() = isReviewAvailable
}
