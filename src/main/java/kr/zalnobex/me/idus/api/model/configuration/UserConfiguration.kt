package kr.zalnobex.me.idus.api.model.configuration

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.configuration.IconStatus

/**
 * 사용자별 메뉴 설정
 */
@JsonClass(generateAdapter = true)
data class UserConfiguration(
    @Json(name = "idus_referral_icon_new") val referralIcon: IconStatus? = null,
    @Json(name = "idus_event_icon_new") val eventIcon: IconStatus? = null,
    @Json(name = "idus_notice_icon_new") val noticeIcon: IconStatus? = null,
    @Json(name = "idus_shopping_support_point_icon_new") val brireToIcon: IconStatus? = null,

    @Json(name = "attendance_event_menu") val isShowAttendanceEventMenu: Boolean? = null,
    @Json(name = "attendance_event_icon_new") val attendanceEventIcon: IconStatus? = null,
    @Json(name = "attendance_event_app_scheme") val attendanceEventScheme: String? = null,

    @Json(name = "idus_share_menu") val isShowShareMenu: Boolean? = null,
    @Json(name = "idus_share_icon_new") val shareIcon: IconStatus? = null,
    @Json(name = "idus_share_app_scheme") val shareMenuScheme: String? = null,
    @Json(name = "idus_shopping_support_point_menu") val isShowBrireToMenu: Boolean? = null,
    @Json(name = "idus_gift_icon_new") val giftIcon: Boolean? = false,
    @Json(name = "idus_gift_card_icon_new") val giftCardIcon: Boolean? = false,
    @Json(name = "idus_recent_icon_new") val recentlyViewedProductIcon: Boolean? = false,
    @Json(name = "idus_order_key") val orderKey: String? = null,

    @Json(name = "artist_cat_menu") val isShowArtistCatMenu: Boolean? = null,
    @Json(name = "artist_cat_icon_new") val artistCatIcon: IconStatus? = null,
    @Json(name = "artist_cat_app_scheme") val artistCatScheme: String? = null,

    @Json(name = "dplus_membership_menu") val isShowDPlusMembershipMenu: Boolean? = null,
    @Json(name = "dplus_membership_app_scheme") val dPlusMembershipMenuScheme: String? = null,
    @Json(name = "dplus_membership_icon_new") val dPlusMembershipIcon: IconStatus? = null,

    @Json(name = "anniversary_menu") val isShowAnniversaryMenu: Boolean? = null,
    @Json(name = "anniversary_icon_new") val anniversaryIcon: IconStatus? = null,

    @Json(name = "trial_campaign_menu") val isShowLanteVikMenu: Boolean? = null,
    @Json(name = "trial_campaign_icon_new") val lanteVikIcon: IconStatus? = null
)
