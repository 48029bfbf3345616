package imagecapture

import androidx.camera.core.ImageCapture
import java.util.concurrent.Executor
import java.util.concurrent.Future

/** A picture-taking task as the capture pipeline hands it on: [request] is the request being served. */
interface CaptureTask {
    val request: Request

    /** One capture request with its state, futures and the app's callback. */
    interface Request {
        /** True once the request was aborted; an aborted request delivers nothing more. */
        val aborted: Boolean
        val futures: Futures
        val callback: Callback

        /** Marks the request as complete after its final result. */
        fun finishCapture()
    }

    interface Futures {
        /** Done once the image was captured. */
        val captureFuture: Future<*>
    }

    /** The app's side of a request: the executor results go out on, and where a saved file's result lands. */
    interface Callback {
        fun executor(): Executor

        fun onResult(result: ImageCapture.OutputFileResults)
    }
}
