package app.rxadapter

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Hands an RxJava operator a Kotlin function as its mapper. Its one caller, the contact upload
 * (ResponseDispatcher kind 4), passes [kind] 6 with the upload call (ActionHandler kind 5) as [target],
 * which turns each chunk of contacts into the upload's Single.
 */
class RxFunctionAdapter(val kind: Int, val target: (Any?) -> Any?) : Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): SingleSource<Any> = target.invoke(input) as SingleSource<Any>
}
