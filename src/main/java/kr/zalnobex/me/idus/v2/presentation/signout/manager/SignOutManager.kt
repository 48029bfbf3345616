/*
 * Signs the user out through the sign-out use case and, only when the result is a Success, clears
 * local account state before calling onSuccess. That state covers preferences, session user info,
 * the SNS and login managers, WebView cookies and volatile storage. Any other result passes the
 * Failure's error, or null when the result is not a Failure, to onError, and nothing local is
 * cleared. The three storage holders are lazy, so each is built on its first successful sign-out
 * and then reused on later calls.
 */
package kr.zalnobex.me.idus.v2.presentation.signout.manager

import android.content.Context
import android.webkit.CookieManager
import result.ApiResult
import config.EnvironmentPreferences
import config.LogoutTask
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.f_2
import kr.jalveren.account.manager.SnsManager
import kr.jalveren.iduscommon.data.prefs.PreferenceStorageVolatile
import kr.zalnobex.me.idus.v2.domain.myinfo.user.SignOutUseCase
import app.logging2.AppLog as ErrorLogger
import login.LoginManager
import session.UserSession
import storage.AppPreferences

class SignOutManager(
    private val context: Context,
    private val snsManager: SnsManager,
    private val loginManager: LoginManager,
    private val useCase: SignOutUseCase
) {

    private val preferences = lazy { AppPreferences(context) }
    private val environment = lazy { EnvironmentPreferences(context) }
    private val volatileStorage = lazy { PreferenceStorageVolatile(context) }

    fun logout(compositeDisposable: CompositeDisposable, onSuccess: () -> Unit, onError: (Throwable?) -> Unit) {
        useCase.execute(compositeDisposable) { result ->
            if (result is ApiResult.Success) {
                snsManager.signOut(null)
                preferences.value.clear()
                val appPreferences = environment.value.appPreferences
                // Each key is first reset to a default value, and then clear() below wipes the
                // same store.
                appPreferences.putInt("IDCR_VDC2", 0)
                appPreferences.putInt("IDCR_iVDC2", 0)
                appPreferences.putBoolean("IDCR_bDF2", false)
                appPreferences.putTimestamp(0L)
                appPreferences.putBoolean("IDCR_bDF2", false)
                appPreferences.putString("IDCE_sLUL2", "")
                appPreferences.putString("IDCE_sUSD2", "")
                appPreferences.putBoolean("IDCE_sIVU2", false)
                appPreferences.putBoolean("IDCE_sNNV2", false)
                appPreferences.putString("FORCE_LANDING_SCHEME", null)
                appPreferences.clear()
                LogoutTask(context).execute()
                UserSession.getInstance().setUserInfo(null)
                ErrorLogger.Tracker.setUser(null)
                loginManager.logout(null)
                f_2.H("", null, null, "", null, null, null, null, null, null)
                val cookieManager = CookieManager.getInstance()
                // A null callback removes every cookie without reporting completion, and flush()
                // then writes the emptied cookie store to disk.
                cookieManager.removeAllCookies(null)
                cookieManager.flush()
                volatileStorage.value.clear()
                onSuccess()
            } else {
                val error = (result as? ApiResult.Failure)?.error
                onError(error)
            }
        }
    }
}
