/*
 * Registers itself with a lifecycle and, on a resume that follows a pause, checks a stored flag.
 * If the flag is true, it calls back and then clears the flag, so each change is reported once.
 */
package kr.jalveren.iduscommon.manager.offer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kr.jalveren.iduscommon.data.prefs.PreferenceStorageVolatile
import app.logging2.AppLog as ErrorLogger

class OfferConsumeStateObserver(
    lifecycleOwner: LifecycleOwner,
    private val callback: (state: Boolean) -> Unit,
    private val preferences: PreferenceStorageVolatile,
) : LifecycleObserver {

    private var pendingStateCheck = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pendingStateCheck = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (pendingStateCheck) {
            // The flag defaults to false when the key is missing, so no callback happens.
            if (preferences.prefs.getBoolean("is_consume_changed_state", false)) {
                ErrorLogger.log("changed consumed state : ${preferences.prefs.getBoolean(
                    "is_consume_changed_state", false)}")
                // This branch runs only when the flag read true, so the callback always receives
                // true.
                callback(preferences.prefs.getBoolean(
                    "is_consume_changed_state", false))
                // Clearing the flag keeps later resumes from reporting the same change again.
                preferences.putBoolean("is_consume_changed_state", false)
            }
        }
        pendingStateCheck = false
    }
}
