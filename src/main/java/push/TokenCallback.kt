package push

import app.reporting2.DeviceEventReporter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion of a push-token request (FirebaseMessaging.getToken()). Kind 0, the post-sign-in step in
 * app.dispatch3.CallbackDispatcher: a token that arrived is registered for the device through the
 * [target] DeviceEventReporter; a failed request registers nothing.
 */
class TokenCallback(val kind: Int, val target: Any?) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) return
        (target as DeviceEventReporter).sendEvent(task.result, null)
    }
}
