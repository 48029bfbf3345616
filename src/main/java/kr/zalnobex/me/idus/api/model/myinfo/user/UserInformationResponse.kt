package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Counts are Int while point, coupon count and gift card point are Strings, so those three are
 * passed through as text and not parsed as numbers.
 */
@JsonClass(generateAdapter = true)
data class UserInformationResponse(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "profile_image_url")
    val profileImageUrl: String?,
    @Json(name = "order_delivery_count")
    val orderDeliveryCount: Int?,
    @Json(name = "reviewable_count")
    val reviewableCount: Int?,
    @Json(name = "point")
    val point: String?,
    @Json(name = "count_coupon")
    val couponCount: String?,
    @Json(name = "gift_card_point")
    val dorveZo: String?,
    @Json(name = "membership")
    val membership: UserMembership?,
    @Json(name = "level")
    val level: UserLevel?,
    @Json(name = "review_tooltip_label")
    val reviewTooltipLabel: String?
)
