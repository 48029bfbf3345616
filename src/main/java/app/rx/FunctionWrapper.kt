package app.rx

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * An Rx mapper [Function] that hands each value to [target], a one-argument function returning the
 * value's inner [ObservableSource]. [kind] names the call site (16: the review write image upload's
 * concatMapEager mapper).
 */
class FunctionWrapper(@JvmField val kind: Int, @JvmField val target: Any?) : Function<Any, ObservableSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): ObservableSource<Any> = (target as (Any?) -> Any?).invoke(t) as ObservableSource<Any>
}
