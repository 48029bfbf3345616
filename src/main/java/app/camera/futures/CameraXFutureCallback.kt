/*
 * Bridges a Void future to a CallbackToFutureAdapter completer: success completes it with the held
 * CameraX instance, and failure passes the throwable on unchanged.
 */
package app.camera.futures

import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.camera.core.impl.utils.futures.FutureCallback

class CameraXFutureCallback(
    private val completer: CallbackToFutureAdapter.Completer<CameraX>,
    private val cameraX: CameraX
) : FutureCallback<Void> {
    override fun onSuccess(result: Void?) {
        completer.set(cameraX)
    }

    override fun onFailure(t: Throwable) {
        completer.setException(t)
    }
}
