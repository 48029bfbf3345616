package app.ui

import androidx.compose.foundation.gestures.TapGestureDetectorKt
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import continuations.Continuation
import core.UnitValue
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import pointer.PointerScope
import tap.TapCallback

/**
 * Detects taps in the pointer scope and calls onTap for each one.
 */
class TapPointerHandler(
    val onTap: Function0<UnitValue>
) : PointerInputEventHandler {
    override fun invoke(scope: PointerScope, previousHandler: Continuation<in UnitValue>): Any? {
        val result = TapGestureDetectorKt.f(scope, TapCallback(7, onTap), previousHandler)
        // Returns the suspension marker untouched so the coroutine can resume later; any other
        // result completes with Unit.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return UnitValue.INSTANCE
    }
}
