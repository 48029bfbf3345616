package app.util3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.e_2

class FunctionObserver<T>(
    val function: Function1<T?, Unit>
): Observer<T>, e_2 {
    override fun e(message: T?) {
        function(message)
    }

    override fun d() = function

    /**
     * Equality and hash use only the wrapped function, so two wrappers of the same lambda count as
     * the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is e_2) {
            return function == other.d()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
