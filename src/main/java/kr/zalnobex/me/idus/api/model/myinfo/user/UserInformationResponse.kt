/*
 * Carries a profile summary: identity, image URL, two integer counts, string-typed point and
 * coupon values, the gift_card_point value under the property dorveZo, nested UserMembership and
 * UserLevel objects, and a tooltip label. All eleven properties are nullable, so any absent key
 * leaves null.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class UserInformationResponse(
    @f_2(name = "id")
    val id: String?,
    @f_2(name = "name")
    val name: String?,
    @f_2(name = "profile_image_url")
    val profileImageUrl: String?,
    @f_2(name = "order_delivery_count")
    val orderDeliveryCount: Int?,
    @f_2(name = "reviewable_count")
    val reviewableCount: Int?,
    @f_2(name = "point")
    val point: String?,
    @f_2(name = "count_coupon")
    val couponCount: String?,
    @f_2(name = "gift_card_point")
    val dorveZo: String?,
    @f_2(name = "membership")
    val membership: UserMembership?,
    @f_2(name = "level")
    val level: UserLevel?,
    @f_2(name = "review_tooltip_label")
    val reviewTooltipLabel: String?
)
