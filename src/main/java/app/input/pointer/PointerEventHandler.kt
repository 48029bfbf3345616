package app.input.pointer

import androidx.compose.ui.input.pointer.PointerEventPass
import app.node.RotaryInput
import com.google.android.gms.internal.ads.ea_2

/**
 * Takes pointer events for each pass, plus rotary input through RotaryInput.
 */
internal interface PointerEventHandler :RotaryInput {
    fun onPointerEvent(
        pointerEvent: ea_2,
        pass: PointerEventPass,
    )

    /**
     * Called when the pointer stream stops before it ends normally.
     */
    fun onCancel()
}
