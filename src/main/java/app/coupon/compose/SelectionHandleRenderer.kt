/*
 * Two one-argument bodies share one class. Kind 0 draws an upward triangle, reading the captured
 * Long as a packed color. Any other kind publishes cursor-handle selection semantics, reading the
 * same Long as a packed offset. The argument must be a DrawScope for kind 0 and a
 * SemanticsPropertyReceiver otherwise.
 */
package app.coupon.compose

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// One-argument lambdas sharing a class; [kind] selects the body, [color] is the captured packed value.
class SelectionHandleRenderer(
    val kind: Int,
    val color: Long,
) : Function1<Any, Unit> {
    override fun invoke(obj: Any): Unit = when (kind) {
        0 -> {
            // Triangle pointing up, filled with the captured color.
            val scope = obj as DrawScope
            val path = Path()
            // The apex sits at top centre and the base runs along the bottom edge: for a 20 by 10
            // scope the points are (10,0), (0,10) and (20,10).
            path.moveTo(scope.size.width / 2.0f, 0.0f)
            path.lineTo(0.0f, scope.size.height)
            path.lineTo(scope.size.width, scope.size.height)
            path.close()
            // toULong keeps the Long's bits, so Color receives the captured packed value
            // unchanged.
            scope.drawPath(path, Color(color.toULong()))
        }
        else -> {
            val notifier = obj as SemanticsPropertyReceiver
            // The position is the captured Long taken as a packed Offset, anchored at the middle,
            // with the final flag set to true.
            notifier.set(
                SelectionHandleInfoKey,
                SelectionHandleInfo(
                    Handle.Cursor,
                    Offset(color),
                    SelectionHandleAnchor.Middle,
                    true,
                )
            )
        }
    }
}
