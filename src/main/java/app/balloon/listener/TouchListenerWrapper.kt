/*
 * Adapts a (View, MotionEvent) -> Boolean lambda to View.OnTouchListener and returns the lambda's
 * result from onTouch. Equality is not overridden.
 */
package app.balloon.listener

import android.view.MotionEvent
import android.view.View

class TouchListenerWrapper(val function: (View, MotionEvent) -> Boolean) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return function(view, event)
    }
}
