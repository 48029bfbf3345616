/*
 * Registers itself with a lifecycle and calls back with the current login state when that state
 * differs between the latest pause and the following resume. Login is judged only by the session
 * user's uuid.
 */
package kr.jalveren.iduscommon.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import tj.UserSession
import app.logging2.AppLog as ErrorLogger

class LoginChangeObserver(
    lifecycleOwner: LifecycleOwner,
    private val callback: (isLogin: Boolean) -> Unit
) : LifecycleObserver {

    private var wasLoggedIn = false
    /**
     * Stays false until the first pause. Adding the observer replays lifecycle events up to the
     * current state, and a replayed ON_RESUME therefore does not trigger the callback.
     */
    private var pendingLoginCheck = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        wasLoggedIn = isLoggedIn()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pendingLoginCheck = true
        // This snapshot is what onResume compares against, so a change made while paused is
        // detected.
        wasLoggedIn = isLoggedIn()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (pendingLoginCheck && wasLoggedIn != isLoggedIn()) {
            ErrorLogger.log("changed login : ${isLoggedIn()}")
            callback(isLoggedIn())
        }
        pendingLoginCheck = false
    }

    companion object {
        @JvmStatic
        fun isLoggedIn(): Boolean {
            val ins = UserSession.inst()
            val uuid: String? = ins.userInfo?.uuid
            return try {
                (uuid != null) && ("" != uuid) && ("6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" != uuid)
            } catch (e: Exception) {
                false
            }
        }
    }
}
