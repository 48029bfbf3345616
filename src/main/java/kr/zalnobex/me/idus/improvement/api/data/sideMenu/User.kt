/*
 * Holds the user section of a SideMenu, with nullable text fields, a membership grade of type
 * MembershipGradeType and three Int fields, and is read and written under snake_case JSON keys.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import kr.zalnobex.me.idus.improvement.api.data.membership.MembershipGradeType

import json.JsonModel
import json.JsonName

/**
 * The is_vip_club, is_guest and count_writable_review values are Ints that default to 0 when
 * absent, while every other field defaults to null, and gift_card_point is stored under dorveZo.
 */
@JsonModel(generateAdapter = true)
data class User(
    @field:JsonName(name = "id") val id: String? = null,
    @field:JsonName(name = "name") val name: String? = null,
    @field:JsonName(name = "point") val point: String? = null,
    @field:JsonName(name = "gift_card_point") val dorveZo: String? = null,
    @field:JsonName(name = "count_coupon") val countCoupon: String? = null,
    @field:JsonName(name = "is_vip_club") val isVipClub: Int = 0,
    @field:JsonName(name = "is_guest") val isGuest: Int = 0,
    @field:JsonName(name = "grade_idx") val gradeIdx: MembershipGradeType? = null,
    @field:JsonName(name = "grade_name") val gradeName: String? = null,
    @field:JsonName(name = "user_image") val userImage: String? = null,
    @field:JsonName(name = "guest_message") val guestMessage: String? = null,
    @field:JsonName(name = "count_writable_review") val countWritableReview: Int = 0
)
