package app.base

import android.app.Application
import android.content.Intent
import app.logging2.AppLog
import com.google.android.gms.security.ProviderInstaller

/**
 * The application's base: keeps whether the main screen is active, and receives the result of the
 * security provider update that the application starts at creation
 * (ProviderInstaller.installIfNeededAsync).
 */
abstract class BaseApplication : Application(), ProviderInstaller.ProviderInstallListener {

    var isMainActive = false

    var isSecurityProviderInstalled = false
        private set

    override fun onProviderInstalled() {
        isSecurityProviderInstalled = true
        AppLog.logInfo("security provider installed")
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        isSecurityProviderInstalled = false
        AppLog.logWarn("security provider install failed: $errorCode, recoverable: ${recoveryIntent != null}")
    }
}
