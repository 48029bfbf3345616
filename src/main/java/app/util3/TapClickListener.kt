/*
 * Turns each single tap reported by a gesture detector into a click on the target view.
 */
package app.util3

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class TapClickListener(
    private val targetView: View
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        targetView.performClick()
        return true
    }
}
