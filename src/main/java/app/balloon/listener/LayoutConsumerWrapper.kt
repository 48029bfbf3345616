/*
 * Adapts a lambda taking a RadiusLayout to OnLayoutReadyListener and passes the layout through on
 * each onLayoutReady call. Equality with any OnLayoutReadyListener that is also a FunctionAdapter
 * compares the wrapped functions, and the hash is the lambda's hash.
 */
package app.balloon.listener

import com.skydoves.balloon.radius.RadiusLayout
import kotlin.jvm.internal.FunctionAdapter

class LayoutConsumerWrapper(val callback: (RadiusLayout) -> Unit) : OnLayoutReadyListener, FunctionAdapter {

    override fun onLayoutReady(layout: RadiusLayout) {
        callback.invoke(layout)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        if (other is OnLayoutReadyListener && other is FunctionAdapter) {
            return callback == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = callback.hashCode()
}
