/*
 * Marks the whole popup area, from the origin to width by height, as excluded from system
 * gestures.
 */
package app.popup

import android.graphics.Rect
import androidx.compose.ui.window.PopupLayout

internal class ExclusionRectSetterApi29 : NoOpExclusionRectSetter() {
    override fun PopupLayout.apply(width: Int, height: Int) {
        systemGestureExclusionRects = listOf(Rect(0, 0, width, height))
    }
}
