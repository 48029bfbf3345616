package sessioncallback

import android.hardware.camera2.CameraCaptureSession

/** Capture-session state callbacks that run on an executor. */
interface CaptureSessionCallbacks {
    /** Wraps the app's [callback] so that its calls are made on the wrapper's executor. */
    interface Wrapper {
        val callback: CameraCaptureSession.StateCallback
    }
}
