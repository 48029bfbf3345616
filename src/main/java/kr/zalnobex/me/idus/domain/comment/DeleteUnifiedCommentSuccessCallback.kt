/*
 * Unwraps the delete response from its Item and emits it as a success;
 * DeleteUnifiedCommentErrorCallback covers the Throwable path with Resource.Error.
 */
package kr.zalnobex.me.idus.domain.comment

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.comment.UnifiedDeleteCommentResponse
import resource.Resource

/**
 * Passes the unified comment delete result on to the callback.
 */
class DeleteUnifiedCommentSuccessCallback(
    private val callback: ((Resource<UnifiedDeleteCommentResponse>) -> Unit)
) : (Item<UnifiedDeleteCommentResponse>) -> Unit {
    override fun invoke(item: Item<UnifiedDeleteCommentResponse>) {
        // Returns the callback's Unit result; there is no null branch.
        return callback.invoke(Resource.Success<UnifiedDeleteCommentResponse>(item.value))
    }
}
