/*
 * Reports login changes that happen while the owner is paused. The state is recorded on each pause
 * and compared on the next resume, and the callback gets the new state only if it differs.
 */
package user.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.logging2.AppLog

/**
 * 로그인 상태를 확인하는 간단 모듈
 */
class LoginStateObserver(
    lifecycleOwner: LifecycleOwner,
    private val onLoginChanged: (Boolean) -> Unit
) : LifecycleObserver {

    private var loggedInAtPause = false
    private var pendingCheck = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        loggedInAtPause = isLoggedIn()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pendingCheck = true
        loggedInAtPause = isLoggedIn()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // A resume with no pause before it, such as the first one, does no comparison.
        if (pendingCheck) {
            if (loggedInAtPause != isLoggedIn()) {
                AppLog.logInfo("changed login : ${isLoggedIn()}")
                onLoginChanged(isLoggedIn())
            }
        }
        pendingCheck = false
    }

    companion object {
        fun isLoggedIn(): Boolean {
            // Logged in means a stored user who is not the guest.
            return UserSession.UserInfoAccess.isGuest().not()
        }
    }

}
