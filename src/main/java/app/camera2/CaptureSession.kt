package app.camera2

import androidx.concurrent.futures.CallbackToFutureAdapter

/** A camera capture session; [sessionLock] guards its state, including [releaseCompleter]. */
open class CaptureSession {
    @JvmField
    val sessionLock = Any()

    /** Completes the pending release; null while no release is in progress. */
    @JvmField
    var releaseCompleter: CallbackToFutureAdapter.Completer<Void>? = null
}
