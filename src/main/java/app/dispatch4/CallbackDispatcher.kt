package app.dispatch4

import app.util.Result2

/**
 * Hands a request's value on to [target] as a Result2.Success. Kind 2: the anniversary friends
 * delete (TaggedAction kind 26), whose failures reach the same handler as Result2.Failure through
 * app.dispatch.DispatchLambda kind 3.
 */
class CallbackDispatcher(val kind: Int, val target: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        2 -> (target as (Any?) -> Any?).invoke(Result2.Success(value))
        else -> throw IllegalArgumentException("CallbackDispatcher kind $kind")
    }
}
