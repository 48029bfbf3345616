/*
 * Builds tracking payloads for app events and hands them to EventUploader, and on install handles
 * the install, launch and referrer bookkeeping. Each tracker instance subscribes to install state.
 * Once the app is installed, it sends AppInstall only if the persisted flag was unset, sends
 * AppLaunch, and fetches the referrer until a stored flag marks it checked. track asks for the
 * advertising id asynchronously, then fills a Tracker with site, SDK, device, event and stored
 * referrer data and sends it. TrackerPrefs keeps the flags and the referrer in Preferences so they
 * survive restarts.
 */
package com.kakao.ad.cache

import android.content.Context
import android.content.Intent
import com.kakao.ad.billing.InAppBilling
import com.kakao.ad.common.json.AppInstall
import com.kakao.ad.common.json.AppLaunch
import com.kakao.ad.common.json.Device
import com.kakao.ad.common.json.Event
import com.kakao.ad.common.json.InAppPurchase
import com.kakao.ad.common.json.Page
import com.kakao.ad.common.json.Sdk
import com.kakao.ad.common.json.Site
import com.kakao.ad.common.json.Tracker
import com.kakao.ad.core.AppContextProvider
import com.kakao.ad.core.NetworkStatus
import com.kakao.ad.core.Preferences

class KakaoAdTracker(private val trackId: String) {

    private val siteIdentifier = AppContextProvider.appIdentifier()
    /**
     * A missing or blank version becomes "UNKNOWN".
     */
    private val appVersion = AppContextProvider.appVersion().let { if (it == null || it.isNullOrBlank()) "UNKNOWN" else it }

    private val eventUploader = EventUploader()

    private val context: Context get() = AppContextProvider.context()

    init {
        AppContextProvider.observeInstall { observer, installed ->
            if (!installed) return@observeInstall
            // Disposing on the first installed=true notification makes this block run once per
            // tracker instance; false notifications are ignored and keep the observer registered.
            observer.dispose()

            if (!TrackerPrefs.installed) {
                // The flag is set before dispatching, so AppInstall is sent at most once across
                // restarts, even if that upload later fails.
                TrackerPrefs.installed = true
                dispatchEvent(AppInstall())
            }
            dispatchEvent(AppLaunch())

            if (!installReferrerChecked) {
                InstallReferrerFetcher.fetch { installReferrer ->
                    TrackerPrefs.installReferrer = installReferrer
                    // The referrer is stored before the checked flag is set; a null from an
                    // unsupported device is stored too and still marks the referrer as checked.
                    installReferrerChecked = true
                }
            }
        }
    }

    fun track(event: Event) {
        RepositoryProvider.requestAdId(context) { adId, limited ->
            val tracker = Tracker()
            tracker.track_id = trackId
            tracker.site = Site().apply {
                identifier = siteIdentifier
                app_version = appVersion
            }
            tracker.sdk = Sdk().apply {
                type = "AA"
                version = "0.3.10"
            }
            tracker.device = Device().apply {
                // When ad tracking is limited, no ad id is sent and dnt is "Y". Otherwise a
                // missing id is replaced by an all-zero UUID string and dnt is "N".
                if (limited) {
                    tracker.ad_id = null
                    dnt = "Y"
                } else {
                    tracker.ad_id = (adId ?: "00000000-0000-0000-0000-000000000000")
                    dnt = "N"
                }
                carrier = NetworkStatus.carrier().let { if (it == null || it.isNullOrBlank()) "UNKNOWN" else it }
                // The network type maps by value: null gives "OFFLINE", 1 gives "WIFI", 0 gives
                // "3G", and anything else gives "UNKNOWN".
                network = NetworkStatus.networkType().let {
                    when (it) {
                        null -> "OFFLINE"
                        1 -> "WIFI"
                        0 -> "3G"
                        else -> "UNKNOWN"
                    }
                }
            }
            // For example, an AppLaunch event gets event_code "AppLaunch".
            tracker.event_code = event.javaClass.simpleName
            tracker.params = event

            // The referrer is read from preferences on every call, so events tracked before the
            // fetch stores it carry no page.
            val referrer = installReferrer
            if (!referrer.isNullOrBlank()) {
                tracker.page = Page().apply {
                    ref_url = referrer
                }
            }

            eventUploader.send(tracker)
        }
    }

    private fun dispatchEvent(event: Event) {
        track(event)
    }

    fun trackPurchaseIntent(resultData: Intent) {
        InAppBilling.handlePurchaseResult(context, resultData) { event: InAppPurchase -> dispatchEvent(event) }
    }

    fun trackPurchaseJson(resultData: String) {
        InAppBilling.queryPurchase(context, resultData) { event: InAppPurchase -> dispatchEvent(event) }
    }

    companion object TrackerPrefs {

        private const val KEY_INSTALLED: String = "kakao-ad-tracker-installed"
        private const val KEY_INSTALL_REFERRER: String = "kakao-ad-tracker-install-referrer"
        private const val KEY_INSTALL_REFERRER_CHECKED: String = "kakao-ad-tracker-install-referrer-checked"

        /**
         * Booleans are stored as "Y" for true and null for false, and read as true only when the
         * stored string is exactly "Y".
         */
        var installed: Boolean
            get() = Preferences.getString(KEY_INSTALLED, null) == "Y"
            set(value) = Preferences.putString(KEY_INSTALLED, if (value) "Y" else null)

        var installReferrer: String?
            get() = Preferences.getString(KEY_INSTALL_REFERRER, null)
            set(value) = Preferences.putString(KEY_INSTALL_REFERRER, value)

        var installReferrerChecked: Boolean
            get() = Preferences.getString(KEY_INSTALL_REFERRER_CHECKED, null) == "Y"
            set(value) = Preferences.putString(KEY_INSTALL_REFERRER_CHECKED, if (value) "Y" else null)
    }
}
