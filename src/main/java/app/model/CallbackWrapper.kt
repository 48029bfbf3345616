package app.model

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class CallbackWrapper(val type: Int, val target: Any) :
    Consumer<Any?>, Function<Any, Map<*, *>> {
    // Not implemented here: the (Void?) -> ListenableFuture apply with its supertype j0.a_2 (CameraX's AsyncFunction building a
    // future from a capture handler, shrunk x.t_2.f_2 / sv.j), the library's lambda merged in by R8.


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
}
