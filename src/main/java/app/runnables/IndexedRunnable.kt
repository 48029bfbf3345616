package app.runnables

import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import capture.CameraControl

/** A runnable whose [index] selects the work done on [target] with [argument]. */
class IndexedRunnable(val target: Any, val index: Int, val argument: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Index 5: apply the camera control's session configuration and finish the completer when
        // the session has taken that update.
        val control = target as CameraControl
        val completer = argument as CallbackToFutureAdapter.Completer<Void>
        val sessionUpdateId = control.updateSessionConfigSynchronous()
        Futures.propagate(control.waitForSessionUpdateId(sessionUpdateId), completer)
    }
}
