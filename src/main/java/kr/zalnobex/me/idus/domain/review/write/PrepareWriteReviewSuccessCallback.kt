/*
 * Receives the prepare response wrapped in Item and forwards only its value as Resource.Success,
 * so the callback gets a PrepareWriteReviewResponse rather than the Item wrapper.
 */
package kr.zalnobex.me.idus.domain.review.write

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.review.write.PrepareWriteReviewResponse
import resource.Resource

/**
 * Prepare API 성공 시 실행 Callback
 */
internal class PrepareWriteReviewSuccessCallback(
    private val callback: (Resource<PrepareWriteReviewResponse>) -> Unit
) : Function1<Item<PrepareWriteReviewResponse>, Unit> {
    override fun invoke(p1: Item<PrepareWriteReviewResponse>) {
        callback.invoke(Resource.Success(p1.value))
    }
}
