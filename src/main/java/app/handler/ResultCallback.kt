package app.handler

import app.util.Result2

/**
 * Wraps a request's answer as a success for the result handler [target] (a one-argument function taking a
 * Result2). [kind] names the place that builds it: 16 is the refund account change request (its handler is
 * app.observer.ResponseDispatcher2 kind 17).
 */
class ResultCallback(val kind: Int, val target: Any) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = (target as (Any?) -> Any?).invoke(Result2.Success(value))
}
