package kr.zalnobex.me.idus.domain.comment

import resource.Resource

/**
 * Passes a failed comment delete on to the callback as an error.
 */
class DeleteCommentErrorCallback(private val callback: ((Resource<Unit>) -> Unit)) :
    (Throwable) -> Unit {
    /**
     * The error carries Unit as its type, matching the delete result's lack of payload.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(Resource.Error<Unit>(throwable))
    }
}
