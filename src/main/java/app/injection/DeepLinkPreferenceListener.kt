/*
 * Waits for the deferred deep link to be written to shared preferences under "deeplink". It then
 * forwards the link to tracking, navigation, event and affiliate code and unregisters itself.
 */
package app.injection

import android.content.SharedPreferences
import app.bind.AppHelpers
import app.logging2.AppLog
import kr.zalnobex.me.idus.IdusApplication
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

class DeepLinkPreferenceListener(val application: IdusApplication) :
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Changes to other keys return early and leave the listener registered.
        if (key == null || "deeplink" != key) {
            return
        }

        val deepLink = sharedPreferences.getString(key, null)
        AppLog.logInfo("++ google deferred deep link : $deepLink")
        AppLog.logDebug("++ google deferred deep link : $deepLink")

        // An empty or missing value skips the handlers, but the listener is still unregistered
        // below, so it acts on one change only.
        if (!deepLink.isNullOrEmpty()) {
            application.trackDeferredDeepLink("google", deepLink)
            DeepLinkHandler.handleDeepLink(application.applicationContext, deepLink)
            AppHelpers.sendDeeplinkEvent(null, deepLink, "google")

            application.affiliateManager.trackAffiliate(deepLink)
        }

        // 딥링크 키를 처리한 뒤 리스너를 해제한다.
        application.deferredDeepLinkPrefs?.unregisterOnSharedPreferenceChangeListener(this)
    }


}
