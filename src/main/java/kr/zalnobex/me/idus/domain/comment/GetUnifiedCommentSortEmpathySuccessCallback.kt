/*
 * Emits the empathy-sorted comment result, the whole ItemsNumber wrapper rather than its contents,
 * to the callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.comment

import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import resource.Resource

/**
 * Passes the empathy-sorted unified comment result on to the callback.
 */
class GetUnifiedCommentSortEmpathySuccessCallback(
    private val callback: ((Resource<ItemsNumber<UnifiedCommentResponse>>) -> Unit)
) : (ItemsNumber<UnifiedCommentResponse>) -> Unit {
    override fun invoke(number: ItemsNumber<UnifiedCommentResponse>) {
        // No empty or null check: every invocation yields Success.
        return callback.invoke(Resource.Success<ItemsNumber<UnifiedCommentResponse>>(number))
    }
}
