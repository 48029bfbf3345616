package app.rx

import app.util.Result2

/**
 * Hands an Rx result to [callback] as a successful [Result2]. [kind] names the call site (13: the
 * review write image upload's uploaded list).
 */
class ResultAdapter(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = callback(Result2.Success(p1))
}
