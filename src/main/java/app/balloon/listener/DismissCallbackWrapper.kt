/*
 * Adapts a no-argument lambda to OnDismissCallback and runs it on each dismiss. Equality and hash
 * use the wrapped lambda, so wrappers around the same lambda match.
 */
package app.balloon.listener

import kotlin.jvm.internal.FunctionAdapter

class DismissCallbackWrapper(val function: () -> Unit) : OnDismissCallback, FunctionAdapter {

    override fun onDismissCallback() {
        function()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is OnDismissCallback && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
