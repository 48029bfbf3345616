package app.camera2

import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import capture.CameraControl
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** The still-capture pipeline's parts: waiting for the camera's 3A state before a capture. */
class CapturePipeline {

    /** One capture run on [cameraControl]; [scheduler] times out the waits for capture results. */
    open class Pipeline(
        @JvmField val scheduler: ScheduledExecutorService,
        @JvmField val cameraControl: CameraControl,
    ) {
        companion object {
            /** How long to wait for 3A convergence before capturing anyway. */
            @JvmField
            val CHECK_TIMEOUT_NS: Long = TimeUnit.SECONDS.toNanos(1L)
        }
    }

    /**
     * Waits for the first capture result that [checker] accepts (any result when it is null);
     * [completer] completes with it.
     */
    class ResultListener(private val checker: Checker?) : CameraControl.CaptureResultListener {
        @JvmField
        val completer = ResultCompleter()

        override fun onCaptureResult(result: TotalCaptureResult): Boolean {
            if (checker != null && !checker.check(result)) return false
            completer.set(result)
            return true
        }

        /** Decides whether a capture result is the one waited for. */
        fun interface Checker {
            fun check(result: TotalCaptureResult): Boolean
        }
    }

    /** The future of a [ResultListener] together with the completer that finishes it. */
    class ResultCompleter {
        private var completer: CallbackToFutureAdapter.Completer<TotalCaptureResult?>? = null

        @JvmField
        val future: ListenableFuture<TotalCaptureResult?> = CallbackToFutureAdapter.getFuture {
            completer = it
            "waitFor3AResult"
        }

        fun set(result: TotalCaptureResult?) {
            completer?.set(result)
        }
    }
}
