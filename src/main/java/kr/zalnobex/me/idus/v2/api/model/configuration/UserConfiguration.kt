/*
 * Holds per-user menu configuration read from JSON: whether menus are shown, new-icon states, and
 * the app schemes or URLs to open. Every property is nullable with a default, so a missing key
 * yields null, or false for the gift, gift card and recent-view flags. Most "_icon_new" keys map
 * to IconStatus objects. However, discoveryIcon, giftIcon, giftCardIcon and
 * recentlyViewedProductIcon are plain Booleans, so the JSON must carry a bare true or false for
 * those keys.
 */
package kr.zalnobex.me.idus.v2.api.model.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserConfiguration(
  @Json(name = "idus_referral_icon_new")
  val referralIcon: IconStatus? = null,

  @Json(name = "idus_event_icon_new")
  val eventIcon: IconStatus? = null,

  @Json(name = "idus_notice_icon_new")
  val noticeIcon: IconStatus? = null,

  @Json(name = "vip_menu")
  val isShowVipMenu: Boolean? = null,

  @Json(name = "idus_vip_club_icon_new")
  val vipClubIcon: IconStatus? = null,

  @Json(name = "vip_app_scheme")
  val vipScheme: String? = null,

  @Json(name = "idus_shopping_support_point_icon_new")
  val brireToIcon: IconStatus? = null,

  @Json(name = "attendance_event_menu")
  val isShowAttendanceEventMenu: Boolean? = null,

  @Json(name = "attendance_event_icon_new")
  val attendanceEventIcon: IconStatus? = null,

  @Json(name = "attendance_event_app_scheme")
  val attendanceEventScheme: String? = null,

  @Json(name = "idus_subscription_icon_new")
  val subscriptionIcon: IconStatus? = null,

  @Json(name = "coupon_limited_icon_new")
  val daltaRaIcon: IconStatus? = null,

  @Json(name = "handmade_food_icon_new")
  val homeFoodCategoryIcon: IconStatus? = null,

  @Json(name = "discovery_icon_new")
  val discoveryIcon: Boolean? = null,

  @Json(name = "idus_share_menu")
  val isShowShareMenu: Boolean? = null,

  @Json(name = "idus_share_icon_new")
  val shareIcon: IconStatus? = null,

  @Json(name = "idus_share_app_scheme")
  val shareMenuScheme: String? = null,

  @Json(name = "idus_shopping_support_point_menu")
  val isShowBrireToMenu: Boolean? = null,

  @Json(name = "bulk_order_inquiry_menu")
  val isShowBulkOrderInquiryMenu: Boolean? = null,

  @Json(name = "bulk_order_inquiry_icon_new")
  val bulkOrderInquiryIcon: IconStatus? = null,

  @Json(name = "bulk_order_inquiry_url")
  val bulkOrderInquiryUrl: String? = null,

  @Json(name = "idus_gift_icon_new")
  val giftIcon: Boolean? = false,

  @Json(name = "idus_gift_card_icon_new")
  val giftCardIcon: Boolean? = false,

  @Json(name = "idus_recent_icon_new")
  val recentlyViewedProductIcon: Boolean? = false,

  @Json(name = "idus_order_key")
  val orderKey: String? = null,

  @Json(name = "team_vip_menu")
  val isShowTeamVipMenu: Boolean? = null,

  @Json(name = "team_vip_icon_new")
  val teamVipClubIcon: IconStatus? = null,

  @Json(name = "team_vip_app_scheme")
  val teamVipScheme: String? = null,

  @Json(name = "artist_cat_menu")
  val isShowArtistCatMenu: Boolean? = null,

  @Json(name = "artist_cat_icon_new")
  val artistCatIcon: IconStatus? = null,

  @Json(name = "artist_cat_app_scheme")
  val artistCatScheme: String? = null
)
