package kr.zalnobex.me.idus.api.model.artist.quickprofile

import kr.zalnobex.me.idus.api.model.loyalty.LoyalCustomer
import moshi.Json
import moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.artist.quickprofile.CouponNotice

/**
 * Three properties use names unlike their JSON keys: order_threshold_display maps to
 * noticeMinOrderNudgingInfo, tab_menu to drateViaMenus, and notice to noticeBottomSheet. The
 * adapter must use the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class ArtistHomeProfileResponse(
    @Json(name = "id") val id: Long?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "profile_image_url") val profileImageUrl: String?,
    @Json(name = "background_image_url") val backgroundImageUrl: String?,
    @Json(name = "award_image_url") val awardImageUrl: String?,
    @Json(name = "introduce") val introduce: String?,
    @Json(name = "statistics") val statistics: Statistics?,
    @Json(name = "statistic_texts") val statisticTexts: StatisticTexts?,
    @Json(name = "is_followed") val isFollowed: Boolean?,
    @Json(name = "is_vacation") val isVacation: Boolean?,
    @Json(name = "vacation_msg") val vacationMsg: String?,
    @Json(name = "is_liquor") val isLiquor: Boolean?,
    @Json(name = "coupon_notices") val couponNotices: List<CouponNotice>?,
    @Json(name = "order_threshold_display") val noticeMinOrderNudgingInfo: NudgingInfo?,
    @Json(name = "loyal_customer") val loyalCustomer: LoyalCustomer?,
    @Json(name = "tab_menu") val drateViaMenus: List<DrateViaMenu>?,
    @Json(name = "notice") val noticeBottomSheet: NoticeBottomSheet?
)
