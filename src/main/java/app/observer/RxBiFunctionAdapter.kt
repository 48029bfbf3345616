package app.observer

import io.reactivex.functions.BiFunction

/**
 * Hands an RxJava operator a two-argument Kotlin function. Its one caller, the contact upload
 * (ResponseDispatcher kind 4), passes [kind] 4 with the sync count reducer as [target], the reducer
 * of the upload results.
 */
class RxBiFunctionAdapter<A : Any, B : Any, R : Any>(val kind: Int, val target: (A, B) -> R) : BiFunction<A, B, R> {

    override fun apply(first: A, second: B): R = target.invoke(first, second)
}
