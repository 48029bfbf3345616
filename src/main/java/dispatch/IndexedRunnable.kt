package dispatch

import androidx.camera.core.ImageCapture
import imagecapture.CaptureTask

/** Shared runnable; [kind] selects which body runs with [target] and [argument]. */
class IndexedRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            // Hands a saved picture's result to the app's capture callback.
            3 -> (target as CaptureTask.Callback).onResult(argument as ImageCapture.OutputFileResults)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
