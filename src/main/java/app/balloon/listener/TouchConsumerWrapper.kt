/*
 * Adapts a (View, MotionEvent) lambda to OnTouchEventListener and forwards both arguments on each
 * event. Equality holds against any OnTouchEventListener that is also a FunctionAdapter wrapping
 * the same function, and the hash is the function's hash.
 */
package app.balloon.listener

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.FunctionAdapter

class TouchConsumerWrapper(val function: (View, MotionEvent) -> Unit) : OnTouchEventListener, FunctionAdapter {

    override fun onTouchEvent(view: View, event: MotionEvent) {
        function(view, event)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is OnTouchEventListener && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
