/*
 * Wraps one function target as an RxJava BiFunction or Consumer. In accept, kind selects the cast.
 * apply has no branches and always treats the target as a MixedPairFunction.
 */
package app.callbacks2

import app.compose.util.MixedPairFunction
import app.dispatch3.ShowroomResultHandler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

/**
 * Dispatches to [target] according to [kind].
 */
internal class ErrorHandlerWrapper(
    private val target: Function<*>,
    private val kind: Int,
) : BiFunction<Any, Any, Pair<*, *>>,
    Consumer<Any?> {

    override fun apply(
        t1: Any,
        t2: Any,
    ): Pair<*, *> {
        val mapper = target as MixedPairFunction
        val result = mapper(t1, t2)
        // A result that is not a Pair fails here with ClassCastException.
        return result as Pair<*, *>
    }

    override fun accept(t: Any?) {
        when (kind) {
            1 -> {
                val dispatcher = target as (Any?) -> Any? // app.api.holder.SwitchingCallback
                dispatcher(t)
            }
            20, 24, 26, 28 -> {
                val switch = target as (Any?) -> Any? // api.container.SwitchingLambda
                switch(t)
            }
            27 -> {
                val switch = target as (Any?) -> Any? // api.container.SwitchingLambda
                switch(t)
            }
            0, in 2..16, 18, 19 -> {
                val dispatcher = target as (Any?) -> Any? // app.handlers.MultiActionHandler
                dispatcher(t)
            }
            else -> {
                // Every kind not matched above, such as 17, 21 or 29, lands here and needs a
                // ShowroomResultHandler target.
                val dispatcher = target as ShowroomResultHandler
                dispatcher(t)
            }
        }
    }
}
