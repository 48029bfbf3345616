/*
 * Declares the JSON model for an artist's quick profile, with nineteen nullable properties, each
 * bound by @Json to a snake_case key that ArtistQuickProfileJsonAdapter reads and writes.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.loyalty.LoyalCustomer
import kr.zalnobex.me.idus.v2.api.model.artist.quickprofile.CouponNotice

/**
 * Every property is nullable and has no default, so a key missing from the payload yields null.
 * hasCouponNotice is bound to the key is_show_tooltip_nudging, and couponTooltip is bound to
 * tooltip. couponNotices holds the v2 CouponNotice type, not the CouponNotice declared in this
 * package.
 */
@JsonClass(generateAdapter = true)
data class ArtistQuickProfile(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "user_type")
    val userType: UserType?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "profile_image_url")
    val profileImageUrl: String?,
    @Json(name = "background_image_url")
    val backgroundImageUrl: String?,
    @Json(name = "award_image_url")
    val awardImageUrl: String?,
    @Json(name = "introduce")
    val introduce: String?,
    @Json(name = "statistics")
    val statistics: Statistics?,
    @Json(name = "statistic_texts")
    val statisticTexts: StatisticTexts?,
    @Json(name = "weekly_artists")
    val weeklyArtists: List<SolveVia>?,
    @Json(name = "is_followed")
    val isFollowed: Boolean?,
    @Json(name = "is_vacation")
    val isVacation: Boolean?,
    @Json(name = "is_liquor")
    val isLiquor: Boolean?,
    @Json(name = "vacation_msg")
    val vacationMsg: String?,
    @Json(name = "is_show_tooltip_nudging")
    val hasCouponNotice: Boolean?,
    @Json(name = "coupon_notices")
    val couponNotices: List<CouponNotice>?,
    @Json(name = "tooltip")
    val couponTooltip: CouponTooltip?,
    @Json(name = "loyal_customer")
    val loyalCustomer: LoyalCustomer?,
)
