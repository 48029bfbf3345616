/*
 * A LiveData Observer that passes each value to a function. It counts as equal to any Observer
 * that is also a FunctionAdapter wrapping the same function, so wrappers of one function can stand
 * in for each other wherever observers are compared with equals.
 */
package app.util3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    val function: Function1<T?, Unit>
): Observer<T>, FunctionAdapter {
    override fun onChanged(message: T) {
        function(message)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
