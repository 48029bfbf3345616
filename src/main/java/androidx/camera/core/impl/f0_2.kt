package androidx.camera.core.impl

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Rx callback that hands what it gets to [target], a one-argument function: as a Consumer the
 * emitted value, as an Action (completion, kind 7) Unit. [kind] names the call site.
 */
class f0_2(@JvmField val kind: Int, @JvmField val target: Any?) : Consumer<Any?>, Action {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        (target as (Any?) -> Any?).invoke(Unit)
    }
}
