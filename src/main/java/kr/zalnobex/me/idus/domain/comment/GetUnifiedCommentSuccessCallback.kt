/*
 * Hands the unified comment Items wrapper to the callback as Resource.Success, with no
 * transformation.
 */
package kr.zalnobex.me.idus.domain.comment

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import resource.Resource

/**
 * Passes the unified comment result on to the callback.
 */
class GetUnifiedCommentSuccessCallback(
    private val callback: ((Resource<Items<UnifiedCommentResponse>>) -> Unit)
) : (Items<UnifiedCommentResponse>) -> Unit {
    override fun invoke(items: Items<UnifiedCommentResponse>) {
        // Even an empty Items is reported as Success; this class never emits Resource.Error.
        return callback.invoke(Resource.Success<Items<UnifiedCommentResponse>>(items))
    }
}
