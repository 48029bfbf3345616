package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detects taps in the pointer scope and calls onTap for each one.
 */
class TapPointerHandler(
    val onTap: Function0<Unit>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Suspends until the pointer input is cancelled; each tap position is ignored.
        detectTapGestures(onTap = { onTap() })
    }
}
