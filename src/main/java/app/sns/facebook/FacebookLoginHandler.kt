/*
 * Connects Facebook sign-in to one result function. initialize must run first to set the app id
 * and client token and start the SDK. On success, the callback asks the Graph API for the user's
 * profile fields and passes the returned JSON to result with SUCCESS. On cancel or error, it logs
 * out through the attached button, reports CANCEL or ERROR, and shows a toast. result is lateinit,
 * so it must be assigned before any callback fires.
 */
package app.sns.facebook

import android.app.Application
import android.os.Bundle
import android.widget.Toast
import app.logging2.AppLog
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginResult
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.account.main.SnsException
import kr.zalnobex.me.idus.presentation.account.main.SnsManager

class FacebookLoginHandler(internal val application: Application) {
    /**
     * Optional; when it is null, cancel and error skip the log-out step but still report and
     * toast.
     */
    internal var loginButton: FacebookLoginButtonView? = null
    lateinit var result: (state: SnsManager.State, value: Any?) -> Unit

    /** Sets up the Facebook SDK with the app's id and client token; sign-in needs it first. */
    fun initialize() {
        FacebookSdk.setApplicationId(application.getString(R.string.facebook_app_id))
        FacebookSdk.setClientToken(application.getString(R.string.facebook_client_token))
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(application)
    }

    // 페이스북 콜백
    internal val callback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            // The request runs asynchronously, so result is called later, when the response
            // arrives, not during onSuccess; the response argument is ignored and only the JSON
            // object is passed on.
            val request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken()
            ) { jsonObject, _ ->
                this@FacebookLoginHandler.result(SnsManager.State.SUCCESS, jsonObject)
            }
            val parameters = Bundle().apply {
                putString("fields", "id,name,email,birthday,gender,picture.width(200)")
                putString("locale", "ko_KR")
            }
            request.parameters = parameters
            request.executeAsync()
        }

        override fun onCancel() {
            loginButton?.logOutFacebook()
            result(SnsManager.State.CANCEL, null)
            Toast.makeText(
                application,
                application.getString(R.string.sign_in_cancel_facebook),
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun onError(exception: FacebookException) {
            // A null exception message becomes an empty string.
            val snsException = SnsException(exception.message.orEmpty())
            // Clears the current token and profile before logging out, so a failed attempt leaves
            // no Facebook session behind.
            AccessToken.setCurrentAccessToken(null)
            Profile.setCurrentProfile(null)
            loginButton?.logOutFacebook()
            result(SnsManager.State.ERROR, snsException)
            AppLog.logError(snsException)
            Toast.makeText(
                application,
                application.getString(R.string.sign_in_error_facebook),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
