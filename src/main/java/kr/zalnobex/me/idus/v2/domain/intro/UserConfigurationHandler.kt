/*
 * Stores a user configuration's menu and icon settings, then reports the paired notice response as
 * success. The configuration half of the pair is optional: when it is null nothing is written, but
 * the callback still receives Success with the notice. Icon and menu flags go to the icon
 * manager's preferences, and the order key goes to the session store's preferences; both stores
 * are reached through the ArtistRepository passed in. The callback runs once per invocation, after
 * all writes.
 */
package kr.zalnobex.me.idus.v2.domain.intro

import extensions.isEnabled
import extensions.isShown
import kr.zalnobex.me.idus.v2.api.model.configuration.UserConfiguration
import kr.zalnobex.me.idus.api.model.intro.NoticeMessageResponse
import result.ApiResult

/**
 * Used as a plain function on the combined notice and configuration pair; it never reports
 * Failure.
 */
private class UserConfigurationHandler(
    private val deps: ArtistRepository,
    private val callback: (ApiResult<NoticeMessageResponse>) -> Unit
) : (Pair<NoticeMessageResponse, UserConfiguration?>) -> Unit {
    override fun invoke(result: Pair<NoticeMessageResponse, UserConfiguration?>) {
        val messageResponse = result.first
        val userConfiguration = result.second

        if (userConfiguration != null) {
            // Save `Main Menu Icons`
            deps.iconManager.preferences.apply {
                // The safe call yields null when the icon is absent, and isEnabled is applied to
                // that nullable value, so a boolean is still written.
                putBoolean("enable_idus_referral_icon", userConfiguration.referralIcon?.enabled.isEnabled)
                // Date strings are passed without orEmpty, so a missing icon or date reaches
                // putString as null.
                putString("date_idus_referral_icon", userConfiguration.referralIcon?.dateString)
                putBoolean("enable_idus_event_icon", userConfiguration.eventIcon?.enabled.isEnabled)
                putString("date_idus_event_icon", userConfiguration.eventIcon?.dateString)
                putBoolean("enable_idus_notice_icon", userConfiguration.noticeIcon?.enabled.isEnabled)
                putString("date_idus_notice_icon", userConfiguration.noticeIcon?.dateString)
                putBoolean("enable_idus_vip_club_icon", userConfiguration.vipClubIcon?.enabled.isEnabled)
                putString("date_idus_vip_club_icon", userConfiguration.vipClubIcon?.dateString)
                // This flag alone goes through isShown instead of isEnabled.
                putBoolean("is_show_vip_menu", userConfiguration.isShowVipMenu.isShown)
                // Schemes and urls use orEmpty, so an absent value is stored as an empty string
                // rather than null.
                putString("vip_menu_scheme", userConfiguration.vipScheme.orEmpty())
                putBoolean(
                    "is_show_team_vip_menu",
                    userConfiguration.isShowTeamVipMenu.isEnabled
                )
                putBoolean(
                    "enable_idus_team_vip_club_icon",
                    userConfiguration.teamVipClubIcon?.enabled.isEnabled
                )
                putString(
                    "date_idus_team_vip_club_icon",
                    userConfiguration.teamVipClubIcon?.dateString
                )
                putString(
                    "team_vip_menu_scheme",
                    userConfiguration.teamVipScheme.orEmpty()
                )
                putBoolean(
                    "is_show_share_menu",
                    userConfiguration.isShowShareMenu.isEnabled
                )
                putBoolean(
                    "enable_idus_share_icon",
                    userConfiguration.shareIcon?.enabled.isEnabled
                )
                putString(
                    "date_idus_share_icon",
                    userConfiguration.shareIcon?.dateString
                )
                putString(
                    "idus_share_menu_scheme",
                    userConfiguration.shareMenuScheme.orEmpty()
                )
                // The gift point keys in this and the next two writes are filled from the
                // isShowBrireToMenu and brireToIcon properties.
                putBoolean(
                    "is_show_gift_point_menu",
                    userConfiguration.isShowBrireToMenu.isEnabled
                )
                putBoolean(
                    "enable_idus_gift_point_icon",
                    userConfiguration.brireToIcon?.enabled.isEnabled
                )
                putString(
                    "date_idus_gift_point_icon",
                    userConfiguration.brireToIcon?.dateString
                )
                putBoolean(
                    "is_show_attendance_event_menu",
                    userConfiguration.isShowAttendanceEventMenu.isEnabled
                )
                putBoolean(
                    "enable_idus_attendance_event_icon",
                    userConfiguration.attendanceEventIcon?.enabled.isEnabled
                )
                putString(
                    "date_idus_attendance_event_icon",
                    userConfiguration.attendanceEventIcon?.dateString
                )
                putString(
                    "attendance_event_menu_scheme",
                    userConfiguration.attendanceEventScheme.orEmpty()
                )
                putBoolean(
                    "is_show_artist_cat_menu",
                    userConfiguration.isShowArtistCatMenu.isEnabled
                )
                putBoolean(
                    "enable_idus_artist_cat_club_icon",
                    userConfiguration.artistCatIcon?.enabled.isEnabled
                )
                putString(
                    "artist_cat_menu_scheme",
                    userConfiguration.artistCatScheme.orEmpty()
                )
                // This icon and the recent, discovery and gift card icons apply isEnabled to the
                // property itself rather than to an enabled field.
                putBoolean("enable_idus_gift_icon", userConfiguration.giftIcon.isEnabled)
                putBoolean(
                    "enable_idus_recent_icon",
                    userConfiguration.recentlyViewedProductIcon.isEnabled
                )
                // The limited coupon key is filled from daltaRaIcon.
                putBoolean(
                    "enable_limited_coupon_icon_new",
                    userConfiguration.daltaRaIcon?.enabled.isEnabled
                )
                putBoolean(
                    "enable_home_food_icon_new",
                    userConfiguration.homeFoodCategoryIcon?.enabled.isEnabled
                )
                putBoolean(
                    "enable_discovery_icon_new",
                    userConfiguration.discoveryIcon.isEnabled
                )
                putBoolean(
                    "is_show_bulk_order_inquiry_menu",
                    userConfiguration.isShowBulkOrderInquiryMenu.isEnabled
                )
                putBoolean(
                    "enable_bulk_order_inquiry_icon_new",
                    userConfiguration.bulkOrderInquiryIcon?.enabled.isEnabled
                )
                putString(
                    "bulk_order_inquiry_url",
                    userConfiguration.bulkOrderInquiryUrl.orEmpty()
                )
                putBoolean(
                    "enable_idus_gift_card_icon",
                    userConfiguration.giftCardIcon.isEnabled
                )
            }
            // Written to a different store than the icon flags, with orderKey passed as is.
            deps.sessionStore.preferences.putString(
                "idus_configuration_order_key",
                userConfiguration.orderKey
            )
        }

        // Runs whether or not a configuration was present, and forwards the notice response
        // unchanged.
        callback(ApiResult.Success(messageResponse))
    }
}
