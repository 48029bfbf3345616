/*
 * Extends the Facebook SDK LoginButton with a settable CallbackManager and a log-out helper. The
 * helper logs the user out through LoginManager and then unregisters that same callback manager.
 */
package app.sns.facebook

import android.annotation.SuppressLint
import android.content.Context
import com.facebook.CallbackManager
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton

class FacebookLoginButtonView(
    context: Context
) : LoginButton(context) {

    private var loginCallbackManager: CallbackManager? = null

    private val facebookUserProfile
        get() = Profile.getCurrentProfile()

    /**
     * Pass-through to loginCallbackManager, the manager that logOutFacebook later unregisters; set
     * it before logging out.
     */
    var facebookCallback: CallbackManager?
        set(value) {
            loginCallbackManager = value
        }
        get() {
            return loginCallbackManager
        }

    @SuppressLint("RestrictedApi")
    fun logOutFacebook() {
        val loginManager = LoginManager.getInstance()

        loginManager.logOut()
        loginManager.unregisterCallback(loginCallbackManager)
    }
}
