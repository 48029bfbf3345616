package app.rx

import app.util.Result2

/**
 * Hands an Rx error to [callback] as a failed [Result2]. [kind] names the call site (17: the review
 * write image upload).
 */
class CallbackAdapter(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = callback(Result2.Failure<Any?>(p1 as Throwable))
}
