package mappers

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * An RxJava Function and Consumer over a Kotlin function ([kind] is the builder's case number): as a map step it
 * returns the function's value, as a peek step (doOnSubscribe) it only calls it.
 */
class FunctionWrapper(
    val kind: Int,
    private val target: (Any?) -> Any?
) : Function<Any?, Any?>, Consumer<Any?> {
    override fun apply(value: Any): Any? = target(value)

    override fun accept(value: Any?) {
        target(value)
    }
}
