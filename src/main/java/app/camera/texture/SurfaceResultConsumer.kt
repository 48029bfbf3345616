package app.camera.texture

import android.util.Log
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

/**
 * Receives the outcome of a preview surface request. The surface stays cached for the next
 * request whatever the outcome, so the result is only reported to the log.
 */
internal class SurfaceResultConsumer : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        Log.d("CameraSurfaceListener", "Preview surface request finished with result code ${result.resultCode}")
    }
}
