package camera

import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import java.util.concurrent.atomic.AtomicInteger

/**
 * Checks used while waiting for the camera's auto focus, exposure and white balance to settle
 * before a capture.
 */
object MapDefaults {

    object ResultHandler {
        /** Decides from one capture result whether the wait is over. */
        fun interface Listener {
            fun isAutoFocusComplete(result: TotalCaptureResult): Boolean
        }
    }

    object CaptureState {
        /** Number of capture results checked so far. */
        @JvmField
        val sequence = AtomicInteger()
    }

    /**
     * True when focus, exposure and white balance have all converged. With [isTorchAsFlash] the
     * exposure must be fully converged; otherwise "flash required" also counts as settled. A
     * missing state counts as settled, as does a result with focus off or unknown.
     */
    @JvmStatic
    fun matchesResult(result: TotalCaptureResult?, isTorchAsFlash: Boolean): Boolean {
        if (result == null) return false
        CaptureState.sequence.incrementAndGet()
        val afMode = result.get(CaptureResult.CONTROL_AF_MODE)
        val afState = result.get(CaptureResult.CONTROL_AF_STATE)
        val isAfReady = afMode == null || afMode == CaptureResult.CONTROL_AF_MODE_OFF ||
            afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED ||
            afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED ||
            afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
            afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
        val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
        val isAeReady = aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED ||
            (!isTorchAsFlash && aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED)
        val awbState = result.get(CaptureResult.CONTROL_AWB_STATE)
        val isAwbReady = awbState == null || awbState == CaptureResult.CONTROL_AWB_STATE_CONVERGED
        return isAfReady && isAeReady && isAwbReady
    }
}
