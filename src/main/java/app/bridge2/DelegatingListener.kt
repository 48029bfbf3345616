/*
 * Lets an RxJava Consumer forward each emitted value to one of two handler types, chosen by an
 * integer kind that is fixed at construction.
 */
package app.bridge2

import app.callbacks.ResultMapper
import app.result.handlers.ApiResultHandler
import io.reactivex.functions.Consumer

/** Shared callback object; [kind] selects which handler [accept] forwards to. */
@Suppress("UNCHECKED_CAST")
class DelegatingListener(
    val kind: Int,
    val target: Any,
) : Consumer<Any?> {
    override fun accept(p0: Any?) {
        // Only kind 6 casts to ResultMapper, and every other kind, listed or falling to else,
        // casts to ApiResultHandler, so kinds 2 and 9 behave alike. A target of the wrong type
        // throws ClassCastException at this cast.
        when (kind) {
            0 -> (target as ApiResultHandler).invoke(p0)
            3 -> (target as ApiResultHandler).invoke(p0)
            4 -> (target as ApiResultHandler).invoke(p0)
            6 -> (target as ResultMapper).invoke(p0)
            7 -> (target as ApiResultHandler).invoke(p0)
            8 -> (target as ApiResultHandler).invoke(p0)
            9 -> (target as ApiResultHandler).invoke(p0)
            10 -> (target as ApiResultHandler).invoke(p0)
            else -> (target as ApiResultHandler).invoke(p0)
        }
    }

}
