package results

import app.util.Result2

/**
 * The failed end of a write request (CommentWriteBinding's comment write, kind 20): the request's error goes to
 * [callback] as a Result2.Failure. [kind] is the builder's case number.
 */
class SuccessMapper(val kind: Int, private val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? = callback(Result2.Failure<Nothing>(error as Throwable))
}
