/*
 * Holds three optional grade strings (image, label and type) mapped from snake_case JSON keys; any
 * of them may be null.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyalCustomer(
    @Json(name = "grade_image") val gradeImage: String?,
    @Json(name = "grade_label") val gradeLabel: String?,
    @Json(name = "grade_type") val gradeType: String?
)
