package androidx.camera.core.impl

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.camera2.internal.Camera2CameraCaptureResult
import app.camera2.CapturePipeline

/**
 * Accepts a capture result once the camera's auto focus, exposure and white balance have
 * converged; kind 22 checks exposure without the torch-as-flash states, other kinds with them.
 */
class z_2(@JvmField val kind: Int) : CapturePipeline.ResultListener.Checker {
    override fun check(result: TotalCaptureResult): Boolean =
        ConvergenceUtils.is3AConverged(Camera2CameraCaptureResult(result), kind != 22)
}
