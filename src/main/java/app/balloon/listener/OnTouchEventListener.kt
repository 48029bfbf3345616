/*
 * Callback contract that receives a touched view and its MotionEvent.
 */
package app.balloon.listener

import android.view.MotionEvent
import android.view.View

interface OnTouchEventListener {
    fun onTouchEvent(view: View, event: MotionEvent)
}
