/*
 * Ends the user's session either by logging out or by deleting the account. Each path runs its use
 * case, and only on success wipes local login state before calling onSuccess. clearSignOutData is
 * the shared teardown: it logs out of the SNS and login managers, clears preferences, local tables
 * and the user session, resets analytics user data, removes all web cookies and clears the
 * attribution user.
 */
package kr.zalnobex.me.idus.presentation.signout.manager

import android.content.Context
import android.webkit.CookieManager
import androidx.core.content.edit
import co.ab180.airbridge.Airbridge
import com.facebook.appevents.AppEventsLogger
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.domain.myinfo.user.DeleteAccountUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.SignOutUseCase
import kr.zalnobex.me.idus.legacy.preference.PreferenceStorageVolatile
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import app.logging2.AppLog as ErrorLogger
import app.model.parseKoreanNumber
import app.prefs.PreferenceStore as LoginPrefs
import loginstate.LoginState
import resource.Resource
import login.LoginManager
import user.session.UserSession as UserInfoManager
import app.localdb.ClearAllTablesTask

class SignOutManager(
    private val context: Context,
    private val snsManager: SnsManager,
    private val loginManager: LoginManager,
    private val signOutUseCase: SignOutUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase
) {
    /**
     * Lazy, so each store is built from the context on first use rather than at construction.
     */
    private val preference by lazy { LoginPrefs(context) }
    private val environment by lazy { LoginState(context) }
    private val preferenceStorageVolatile by lazy { PreferenceStorageVolatile(context) }

    fun logout(
        compositeDisposable: CompositeDisposable,
        onSuccess: () -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        signOutUseCase.execute(compositeDisposable) {
            // Any result that is not a Success goes to onError, carrying the error only when it is
            // a Resource.Error and null otherwise.
            when (it) {
                is Resource.Success -> {
                    clearSignOutData()
                    // Only logout also clears the volatile preference store; account deletion
                    // leaves it as it is.
                    preferenceStorageVolatile.prefs.value.apply {
                        edit {
                            clear()
                        }
                    }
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
        deleteAccountUseCase.execute(compositeDisposable) {
            when (it) {
                is Resource.Success -> {
                    clearSignOutData()
                    onSuccess()
                }
                else -> onError((it as? Resource.Error)?.error)
            }
        }
    }

    private fun clearSignOutData() {
        snsManager.logout()
        preference.clear()
        environment.clear()
        ClearAllTablesTask(context).execute()
        UserInfoManager.getInstance().clear(null)
        ErrorLogger.setUser(null)
        loginManager.logOut(null)
        // Phone is reset to the country code and national number of an empty number
        val phoneNumber = "".parseKoreanNumber()
        // If parsing yields null, each part falls back to zero, so the string becomes "00".
        val phone = "${phoneNumber?.countryCode ?: 0}${phoneNumber?.nationalNumber ?: 0L}"
        AppEventsLogger.setUserData("", null, null, phone, null, null, null, null, null, null)
        CookieManager.getInstance().apply {
            // Flush writes the cookie removal to storage right away instead of waiting for the
            // next sync.
            removeAllCookies(null)
            flush()
        }
        Airbridge.clearUser()
    }
}
