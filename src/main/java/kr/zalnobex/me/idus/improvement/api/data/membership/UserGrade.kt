/*
 * Describes one membership grade: its enum id, its display name, its point value, its requirement
 * text and the minimum purchase amount as an Int. Every property is nullable and none has a
 * default.
 */
package kr.zalnobex.me.idus.improvement.api.data.membership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserGrade(
    @Json(name = "id")
    val id: MembershipGradeType?,
    @Json(name = "grade_name")
    val gradeName: String?,
    @Json(name = "point_value")
    val pointValue: String?,
    @Json(name = "grade_required")
    val gradeRequired: String?,
    @Json(name = "grade_min_amount")
    val gradeMinAmount: Int?
)
