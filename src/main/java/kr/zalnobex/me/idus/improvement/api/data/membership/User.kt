/*
 * Holds one user's membership status, with current and next grade, VIP flag, and purchase figures
 * and labels. No property has a default, so the generated adapter passes null for every key that
 * is missing. The purchase amount already made is an Int, but the required amount is a String.
 */
package kr.zalnobex.me.idus.improvement.api.data.membership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "current_user_grade_id")
    val currentUserGradeId: MembershipGradeType?,
    @Json(name = "next_user_grade_id")
    val nextUserGradeId: MembershipGradeType?,
    @Json(name = "is_vip_club")
    val isVipClub: Boolean?,
    @Json(name = "point_value_label")
    val pointValueLabel: String?,
    @Json(name = "current_purchase_amount")
    val currentPurchaseAmount: Int?,
    @Json(name = "required_purchase_amount")
    val requiredPurchaseAmount: String?,
    @Json(name = "required_purchase_label")
    val requiredPurchaseLabel: String?
)
