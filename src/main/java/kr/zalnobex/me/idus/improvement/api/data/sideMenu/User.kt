package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import kr.zalnobex.me.idus.improvement.api.data.membership.MembershipGradeType

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * isVipClub, isGuest and countWritableReview are non-null Ints defaulting to 0, so a missing key
 * reads as 0; the other fields default to null.
 */
@JsonClass(generateAdapter = true)
data class User(
    @field:Json(name = "id") val id: String? = null,
    @field:Json(name = "name") val name: String? = null,
    @field:Json(name = "point") val point: String? = null,
    @field:Json(name = "gift_card_point") val dorveZo: String? = null,
    @field:Json(name = "count_coupon") val countCoupon: String? = null,
    @field:Json(name = "is_vip_club") val isVipClub: Int = 0,
    @field:Json(name = "is_guest") val isGuest: Int = 0,
    @field:Json(name = "grade_idx") val gradeIdx: MembershipGradeType? = null,
    @field:Json(name = "grade_name") val gradeName: String? = null,
    @field:Json(name = "user_image") val userImage: String? = null,
    @field:Json(name = "guest_message") val guestMessage: String? = null,
    @field:Json(name = "count_writable_review") val countWritableReview: Int = 0
)
