/*
 * Gets window bounds from the default display's real size, anchored at the origin.
 */
package window

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect

object DisplayRealSizeBounds : WindowBoundsProvider {
    override fun getBounds2(activity: Activity): Rect {
        val display = activity.windowManager.defaultDisplay
        val displaySize = Point()
        display.getRealSize(displaySize)
        val emptyRect = Rect().apply {
            // For example, a real size of 1080×2400 gives Rect(0, 0, 1080, 2400). If either side
            // is 0, getRectSize fills the rect instead.
            if (displaySize.x != 0 && displaySize.y != 0) {
                right = displaySize.x
                bottom = displaySize.y
            } else {
                display.getRectSize(this)
            }
        }

        return emptyRect
    }
}
