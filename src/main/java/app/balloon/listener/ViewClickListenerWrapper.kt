/*
 * Adapts a lambda taking a View to OnViewClickListener and passes the view on each click. Two
 * wrappers are equal when both are OnViewClickListener FunctionAdapters around the same lambda,
 * and the hash follows the lambda.
 */
package app.balloon.listener

import android.view.View
import kotlin.jvm.internal.FunctionAdapter

class ViewClickListenerWrapper(val callback: (View) -> Unit) : OnViewClickListener, FunctionAdapter {

    override fun onViewClick(view: View) {
        callback.invoke(view)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        if (other is OnViewClickListener && other is FunctionAdapter) {
            return callback == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = callback.hashCode()
}
