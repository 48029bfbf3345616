/*
 * Runs a server logout or an account deletion and, only on success, wipes the user's local state:
 * preferences, database tables, the session singleton, login state, Facebook user data, WebView
 * cookies and the Airbridge identity. logout and signOut each pass a callback to their use case. A
 * Resource.Success result runs clearAllUserData and then onSuccess. Any other result calls
 * onError, with the throwable when the result is a Resource.Error and null otherwise. The three
 * preference wrappers are lazy, so building the cleaner touches no storage.
 */
package app.account.session

import android.content.Context
import android.webkit.CookieManager
import co.ab180.airbridge.Airbridge
import com.facebook.appevents.AppEventsLogger
import androidx.core.content.edit
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.domain.myinfo.user.DeleteAccountUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.SignOutUseCase
import app.localdb.ClearAllTablesTask
import app.logging2.AppLog
import app.prefs.PreferenceCache
import app.prefs.PreferenceStore
import kr.zalnobex.me.idus.legacy.preference.PreferenceStorageVolatile
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import login.LoginManager
import resource.Resource
import user.session.UserSession
import app.model.parseKoreanNumber

class AccountCleaner(
    val context: Context,
    private val snsManager: SnsManager,
    private val loginManager: LoginManager,
    private val signOutUseCase: SignOutUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase
) {

    /**
     * Each wrapper is built from context on first access only.
     */
    private val preferences by lazy { PreferenceStore(context) }

    private val legacyPreferences by lazy { PreferenceCache(context) }

    private val sessionStore by lazy { PreferenceStorageVolatile(context) }

    fun logout(
        compositeDisposable: CompositeDisposable,
        onSuccess: () -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        // Local data is wiped only after the server confirms logout.
        signOutUseCase.execute(compositeDisposable) {
            when (it) {
                is Resource.Success -> {
                    clearAllUserData()
                    // Only logout clears the volatile session store; signOut leaves it as is.
                    sessionStore.prefs.value.edit { clear() }
                    onSuccess()
                }
                else -> onError((it as? Resource.Error)?.error)
            }
        }
    }

    fun signOut(
        compositeDisposable: CompositeDisposable,
        onSuccess: () -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        // signOut runs the account-deletion use case and then the same local wipe as logout.
        deleteAccountUseCase.execute(compositeDisposable) {
            when (it) {
                is Resource.Success -> {
                    clearAllUserData()
                    onSuccess()
                }
                else -> onError((it as? Resource.Error)?.error)
            }
        }
    }

    fun clearAllUserData() {
        // 외부 연동 로그아웃 처리
        snsManager.logout()

        // Any exception from clearing is swallowed, so the remaining cleanup steps still run.
        try {
            preferences.preferences.edit().clear().apply()
        } catch (e: Exception) {
        }

        // On this store, putInt takes the value first and the key second.
        with(legacyPreferences.store) {
            putInt(0, "IDCR_VDC2")
            putInt(0, "IDCR_iVDC2")
            putBoolean("IDCR_bDF2", false)
            preferences.edit().putLong("IDCR_lLLT2", 0L).apply()

            putBoolean("IDCR_bDF2", false)
            putString("IDCE_sLUL2", "")
            putString("IDCE_sUSD2", "")
            putBoolean("IDCE_sIVU2", false)
            putBoolean("IDCE_sNNV2", false)
            putString("FORCE_LANDING_SCHEME", null)
            try {
                preferences.edit().clear().apply()
            } catch (e: Exception) {
            }
        }

        // Empties the local database tables.
        ClearAllTablesTask(context).execute()

        // 세션 싱글톤이 없으면 만든 뒤 사용자 정보를 비운다
        var userSession = UserSession.instance
        if (userSession == null) {
            userSession = UserSession()
            UserSession.instance = userSession
        }
        // Clears the user on the session, then the analytics user property, then the login
        // manager.
        UserSession.setUser(userSession, null)
        AppLog.Analytics.setUserProperty(null)
        loginManager.logOut(null)

        //FaceBk User Initialize
        var pn = "".parseKoreanNumber()
        // Missing parts fall back to 0. The two numbers are joined with no separator, so 82 and
        // 1012345678 give 821012345678.
        val areaCode: Int = pn?.countryCode ?: 0
        val number: Long = pn?.nationalNumber ?: 0L
        // In the Facebook SDK the fourth argument is the phone. Email is passed empty and every
        // other field null.
        AppEventsLogger.setUserData("", null, null, "$areaCode$number", null, null, null, null, null, null)

        //WebView cookie clear
        val cookieManager = CookieManager.getInstance()
        // A null callback means completion is not reported. flush writes the cookie change to
        // storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        //Sign-out device Airbridge
        Airbridge.clearUser()
        // Detaches both the user identity and the device alias from Airbridge.
        Airbridge.clearDeviceAlias()
    }
}
