package kakao.share

import android.app.Activity
import android.app.Application
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.account.main.SnsException
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import android.widget.Toast
import app.logging2.AppLog

/**
 * Maps Kakao SDK errors to SnsManager states and shows a toast; result must be assigned before any
 * error arrives, or the lateinit access throws.
 */
class KakaoLoginHelper(val application: Application) {

    lateinit var result: (SnsManager.State, Any?) -> Unit

    /** Sets up the Kakao SDK with the app's native app key; sign-in and the SDK's API calls need it first. */
    fun initialize() {
        KakaoSdk.init(application, application.getString(R.string.kakao_app_key))
    }

    fun login() {
        // A found user completes the sign-in; an error, or no user and no error, is reported.
        UserApiClient.instance.me { user, error ->
            if (error != null) handleError(error)
            else if (user != null) result(SnsManager.State.SUCCESS, user)
            else handleError(Exception("kakao user is null"))
        }
    }

    /**
     * Result of the KakaoTalk sign-in: a user who cancelled is reported as cancelled; any other
     * error falls back to the Kakao account sign-in; a token goes on to [login].
     */
    fun onKakaoTalkLogin(activity: Activity, token: OAuthToken?, error: Throwable?) {
        if (error != null) {
            if (error is ClientError && error.reason == ClientErrorCause.Cancelled) {
                handleError(error)
                return
            }
            UserApiClient.instance.loginWithKakaoAccount(activity, callback = ::kakaoLogin)
        } else if (token != null) {
            login()
        }
    }

    /** Result of the Kakao account sign-in: an error is reported, a token goes on to [login]. */
    fun kakaoLogin(token: OAuthToken?, error: Throwable?) {
        if (error != null) {
            handleError(error)
        } else if (token != null) {
            login()
        }
    }

    fun handleError(e: Throwable) {
        // Reason is null for throwables outside the three Kakao SDK error types, so those are
        // never treated as a cancellation.
        val reason: Enum<*>? = when (e) {
            is AuthError -> e.reason
            is ApiError -> e.reason
            is ClientError -> e.reason
            else -> null
        }
        val isCanceledAction = ClientErrorCause.Cancelled == reason
        // A user cancellation reports CANCEL with no payload instead of an error.
        if (isCanceledAction) {
            result(SnsManager.State.CANCEL, null)
            Toast.makeText(
                application,
                application.getString(R.string.sign_in_cancel_kakao),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Fixed codes for client errors and errors not raised by the Kakao SDK
            val code: Int = when (e) {
                is AuthError -> e.statusCode
                is ClientError -> 2022
                is ApiError -> e.reason.errorCode
                else -> 15773754
            }
            // The numeric code is carried as a string inside SnsException alongside the original
            // message.
            val snsException = SnsException(code.toString(), e.message)
            AppLog.logWarn("$snsException : $e")
            result(SnsManager.State.ERROR, snsException)
            Toast.makeText(
                application,
                application.getString(R.string.sign_in_error_kakao),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
