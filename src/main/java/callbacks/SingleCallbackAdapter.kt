package callbacks

import io.reactivex.functions.Consumer

/**
 * RxJava consumer that hands each value (for doOnError, the throwable) to [function].
 */
class SingleCallbackAdapter(
    val kind: Int,
    val function: (Any?) -> Any?,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        function(value)
    }
}
