package app.base

import android.app.Application
import android.content.Intent
import app.logging2.AppLog
import com.google.android.gms.security.ProviderInstaller

/**
 * Base of the app's Application. It is the listener that IdusBaseApplication hands to the
 * asynchronous security-provider install, and it records whether the main screen is in front.
 */
abstract class BaseApplication : Application(), ProviderInstaller.ProviderInstallListener {

    /** Set by the main screen while it is resumed, cleared when it pauses. */
    var isMainActive = false

    /** Set once the security provider is known to be up to date. */
    var isSecurityProviderInstalled = false
        private set

    override fun onProviderInstalled() {
        isSecurityProviderInstalled = true
        AppLog.logInfo("security provider installed")
    }

    /**
     * An application has no window to show Google Play services' repair dialog, so the failure is
     * only logged; network calls go on with the platform's provider.
     */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        isSecurityProviderInstalled = false
        AppLog.logWarn("security provider install failed: $errorCode, recoverable: ${recoveryIntent != null}")
    }
}
