/*
 * Snapshot of one pointer's current and previous uptime, position and pressed state, plus its
 * pressure, for indirect pointer input. Every constructor value is read-only, and toString prints
 * all of them along with the consumed flag.
 */
package app.input.pointer

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

@Immutable
class IndirectPointerInputChange(
    val id: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    val pressure: Float,
    val previousUptimeMillis: Long,
    val previousPosition: Offset,
    val previousPressed: Boolean,
) {
    /**
     * Starts false for each new instance; the internal setter means only code in this module can
     * mark the change consumed.
     */
    internal var isConsumed: Boolean = false

    override fun toString(): String {
        return "IndirectPointerInputChange(" +
                "id=$id, " +
                "uptimeMillis=$uptimeMillis, " +
                "position=$position, " +
                "pressed=$pressed, " +
                "pressure=$pressure, " +
                "previousUptimeMillis=$previousUptimeMillis, " +
                "previousPosition=$previousPosition, " +
                "previousPressed=$previousPressed, " +
                "isConsumed=$isConsumed" +
                ")"
    }
}
