package failures

import app.util.Result2

/**
 * The answer of a write request (CommentWriteBinding's comment write, kind 27): the answer goes to [callback] as a
 * Result2.Success. [kind] is the builder's case number.
 */
class FailureMapper(val kind: Int, private val callback: (Any?) -> Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        callback(Result2.Success(value))
    }
}
