/*
 * Adapts a no-argument lambda to OnActionClickListener and runs it on each click. Equality and
 * hash come from the wrapped lambda, so two wrappers around the same lambda compare equal.
 */
package app.balloon.listener

import kotlin.jvm.internal.FunctionAdapter

class ActionCallbackWrapper(val function: () -> Unit) : OnActionClickListener, FunctionAdapter {

    override fun onActionClick() {
        function()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is OnActionClickListener && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
