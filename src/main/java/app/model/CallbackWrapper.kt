package app.model

import androidx.concurrent.futures.CallbackToFutureAdapter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class CallbackWrapper(val type: Int, val target: Any) :
    Consumer<Any?>, j0.a_2<Void?, Any?>, Function<Any, Map<*, *>> {

    /**
     * A target that is not a one-argument function fails here with a ClassCastException.
     */
    override fun accept(result: Any?) {
        // Every variant forwards the value to a one-argument callback.
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun apply(result: Any): Map<*, *> {
        @Suppress("UNCHECKED_CAST")
        return (target as (Any) -> Map<*, *>).invoke(result)
    }

    override fun apply(result: Void?): vi.c_2<Any?> {
        // This path ignores the argument and builds the future from the handler held by target.
        val handler = (target as x.t_2.f_2).a.h
        return CallbackToFutureAdapter.getFuture(sv.j(17, handler))
    }
}
