package androidx.activity

import android.content.Intent
import app.coupon.action.WebBridge
import user.session.UserSession

/**
 * A task that a web page's script asks for, run on the main thread (an own class that the shrinker
 * put in this library package). Kind 2: the page asks for sign-in; a guest gets the login screen,
 * a signed-in user nothing. Other kinds are not served by this class.
 */
class DispatchHelper(private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val activity = (target as WebBridge).activity
                if (UserSession.isGuest()) {
                    // Started by name, as the navigator does, so the bridge does not load the
                    // login screen's class.
                    activity.startActivity(Intent().setClassName(activity, LOGIN_ACTIVITY))
                }
            }
            else -> throw IllegalArgumentException("DispatchHelper kind $kind")
        }
    }

    private companion object {
        const val LOGIN_ACTIVITY = "kr.zalnobex.me.idus.presentation.login.view.LogInActivity"
    }
}
