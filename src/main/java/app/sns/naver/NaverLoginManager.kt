/*
 * Runs Naver sign-in and reports each outcome through the result callback, which must be assigned
 * before any callback fires. First, initialize configures the SDK. Next, errorListener receives
 * the sign-in outcome; on success it requests the profile with loginListener, which reports
 * SUCCESS with that profile. Failures read the last error code and description from
 * EncryptedPreferences and report CANCEL or ERROR, usually together with a toast.
 */
package app.sns.naver

import android.app.Application
import android.widget.Toast
import app.injection.IdusBaseApplication
import app.util3.toBooleanOrFalse
import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.oauth.NidOAuthLogin
import com.navercorp.nid.preference.EncryptedPreferences
import com.navercorp.nid.profile.data.NidProfileResponse
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.account.main.SnsException
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import app.logging2.AppLog
import app.auth.naver.NaverOAuthInitializer
import app.auth.naver.store.NaverLoginCallback
import navertoken.NaverTokenStore
import com.navercorp.nid.profile.NidProfileCallback

class NaverLoginManager(
    val application: Application
) {
    /**
     * lateinit: if any listener path runs before this is assigned, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var result: ((SnsManager.State, Any?) -> Unit)

    /** Sets up the Naver sign-in SDK with the app's client id, secret and the name shown on its sign-in page. */
    fun initialize() {
        NaverOAuthInitializer.init(
            application,
            application.getString(R.string.naver_client_id),
            application.getString(R.string.naver_client_secret),
            application.getString(R.string.naver_client_name)
        )
    }

    private val loginListener = object : NidProfileCallback<NidProfileResponse> {
        override fun onError(errorCode: Int, message: String) {
            showLoginError()
        }

        override fun onFailure(httpStatus: Int, message: String) {
            showLoginError()
        }

        override fun onSuccess(result: NidProfileResponse) {
            val response = result as NidProfileResponse
            // The profile is delivered first. Stored tokens and the last error are cleared
            // afterwards, and only when the application reports naverAvailable.
            this@NaverLoginManager.result.invoke(SnsManager.State.SUCCESS, response.profile)
            if (!isNaverSignedIn()) return
            // Clear the stored Naver tokens and error state
            EncryptedPreferences.setValue("ACCESS_TOKEN", "")
            EncryptedPreferences.setValue("REFRESH_TOKEN", "")
            NaverTokenStore.setLastErrorCode(NidOAuthErrorCode.NONE)
            NaverTokenStore.setLastErrorDescription("")
        }
    }

    val errorListener = object : NaverLoginCallback {
        override fun onError(message: String) {
            // The outcome is chosen from the stored last error code, not from message: denied
            // access or user cancel gives CANCEL with a toast, a single-task activity gives a
            // silent CANCEL, and anything else gives ERROR.
            when (NidOAuthErrorCode.fromValue(EncryptedPreferences.getString("LAST_ERROR_CODE").orEmpty())) {
                NidOAuthErrorCode.SERVER_ERROR_ACCESS_DENIED, NidOAuthErrorCode.CLIENT_USER_CANCEL -> {
                    result.invoke(SnsManager.State.CANCEL, null)
                    Toast.makeText(
                        application,
                        application.getString(R.string.sign_in_cancel_naver),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                NidOAuthErrorCode.ACTIVITY_IS_SINGLE_TASK -> result.invoke(SnsManager.State.CANCEL, null)
                else -> {
                    showLoginError()
                }
            }
        }

        override fun onWarning(message: String) {
            showLoginError()
        }

        override fun onSuccess() {
            // Sign-in success alone reports nothing; SUCCESS is only sent once the profile request
            // answers.
            NidOAuthLogin().callProfileApi(loginListener)
        }
    }

    private fun showLoginError() {
        // The stored code string is mapped through NidOAuthErrorCode and wrapped with the stored
        // description in one SnsException, which is both passed to result and logged.
        val code = NidOAuthErrorCode.fromValue(EncryptedPreferences.getString("LAST_ERROR_CODE").orEmpty()).code
        val exception = SnsException(code, EncryptedPreferences.getString("LAST_ERROR_DESC"))
        result.invoke(SnsManager.State.ERROR, exception)
        AppLog.logError(exception)
        Toast.makeText(application, application.getString(R.string.sign_in_error_naver), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * The safe cast yields null for an application that is not an IdusBaseApplication, and that
     * null is handed to toBooleanOrFalse.
     */
    fun isNaverSignedIn() = (application as? IdusBaseApplication)?.naverAvailable.toBooleanOrFalse()
}
