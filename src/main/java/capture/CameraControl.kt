package capture

import android.hardware.camera2.TotalCaptureResult
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** The camera control whose session configuration updates run on [executor]. */
interface CameraControl {
    val executor: Executor

    /** Applies the pending session configuration now and returns the id of that update. */
    fun updateSessionConfigSynchronous(): Long

    /** Completes once the capture session reports the update with [sessionUpdateId]. */
    fun waitForSessionUpdateId(sessionUpdateId: Long): ListenableFuture<Void>

    /** Passes every capture result to [listener] until it returns true or is removed. */
    fun addCaptureResultListener(listener: CaptureResultListener)

    fun removeCaptureResultListener(listener: CaptureResultListener)

    /** Receives capture results; returning true means it is done and can be removed. */
    interface CaptureResultListener {
        fun onCaptureResult(result: TotalCaptureResult): Boolean
    }
}
