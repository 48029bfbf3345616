/*
 * Writes the user configuration from the combined intro result into preferences, then reports the
 * notice message response as success. Each menu and icon flag is stored as a boolean, with a
 * missing icon or flag becoming false, while icon dates are stored as strings that may be null.
 * Scheme values default to an empty string. All put calls are made before the callback runs.
 */
package kr.zalnobex.me.idus.domain.intro

import kr.zalnobex.me.idus.api.model.configuration.UserConfiguration
import kr.zalnobex.me.idus.api.model.intro.NoticeMessageResponse
import resource.Resource

private class GetUserConfigurationSaveHandler(
    private val configStore: ConfigStore,
    private val callback: (Resource<NoticeMessageResponse>) -> Unit
) : (Pair<NoticeMessageResponse, UserConfiguration?>) -> Unit {
    override fun invoke(pair: Pair<NoticeMessageResponse, UserConfiguration?>) {
        val (response, userConfiguration) = pair

        // When the configuration is null nothing is written, previously stored values stay as they
        // were, and the success callback still runs.
        userConfiguration?.apply {
            // Inside this block putBoolean and putString go to the login preference, while names
            // such as referralIcon come from the UserConfiguration receiver of the outer apply.
            configStore.preferenceManager.loginPreference.apply {
                // Comparing with true turns a null icon or a null enabled flag into false, so for
                // example a missing referralIcon stores false.
                putBoolean("enable_idus_referral_icon", referralIcon?.enabled == true)
                // Dates get no default, so a missing icon passes null here.
                putString("date_idus_referral_icon", referralIcon?.date)
                putBoolean("enable_idus_event_icon", eventIcon?.enabled == true)
                putString("date_idus_event_icon", eventIcon?.date)
                putBoolean("enable_idus_notice_icon", noticeIcon?.enabled == true)
                putString("date_idus_notice_icon", noticeIcon?.date)
                putBoolean("is_show_share_menu", isShowShareMenu == true)
                putBoolean("enable_idus_share_icon", shareIcon?.enabled == true)
                putString("date_idus_share_icon", shareIcon?.date)
                // Schemes fall back to an empty string rather than null, unlike the dates.
                putString("idus_share_menu_scheme", shareMenuScheme ?: "")
                // The gift point keys are filled from the brireTo fields.
                putBoolean("is_show_gift_point_menu", isShowBrireToMenu == true)
                putBoolean("enable_idus_gift_point_icon", brireToIcon?.enabled == true)
                putString("date_idus_gift_point_icon", brireToIcon?.date)
                putBoolean("is_show_attendance_event_menu", isShowAttendanceEventMenu == true)
                putBoolean("enable_idus_attendance_event_icon", attendanceEventIcon?.enabled == true)
                putString("date_idus_attendance_event_icon", attendanceEventIcon?.date)
                putString("attendance_event_menu_scheme", attendanceEventMenuScheme ?: "")
                putBoolean("is_show_artist_cat_menu", isShowArtistCatMenu == true)
                putBoolean("enable_idus_artist_cat_club_icon", artistCatClubIcon?.enabled == true)
                putString("artist_cat_menu_scheme", artistCatMenuScheme ?: "")
                putBoolean("enable_idus_gift_icon", enableGiftIcon == true)
                putBoolean("enable_idus_recent_icon", enableRecentIcon == true)
                // This limited coupon key reads daltaRaIconNew.
                putBoolean("enable_limited_coupon_icon_new", daltaRaIconNew?.enabled == true)
                putBoolean("enable_discovery_icon_new", enableDiscoveryIconNew == true)
                putBoolean("enable_home_best_icon_new", homeBestIconNew?.enabled == true)
                putBoolean("enable_idus_gift_card_icon", enableGiftCardIcon == true)
                putBoolean("is_show_dplus_membership_menu", isShowDplusMembershipMenu == true)
                putBoolean("enable_dplus_membership", dplusMembershipIcon?.enabled == true)
                putString("date_dplus_membership_icon", dplusMembershipIcon?.date)
                putString("dplus_membership_scheme", dplusMembershipScheme ?: "")
                putBoolean("is_show_anniversary_menu", isShowAnniversaryMenu == true)
                putBoolean("enable_anniversary", anniversaryIcon?.enabled == true)
                putString("date_anniversary_icon", anniversaryIcon?.date)
            }

            // The order key goes to appPreference rather than the preference manager used above,
            // and it is passed with no default.
            configStore.appPreference.loginPreference.apply {
                putString("idus_configuration_order_key", configurationOrderKey)
            }
        }

        // Only the notice message response reaches the callback; the configuration is used up here
        // and not passed on.
        callback(Resource.Success(response))
    }
}
