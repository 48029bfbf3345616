/*
 * Unwraps the Item returned by the review upload request and passes its value as Resource.Success,
 * so the callback receives an UpdateReviewResponse directly.
 */
package kr.zalnobex.me.idus.domain.review.write

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.review.write.UpdateReviewResponse
import resource.Resource

/**
 * 리뷰 업로드 API 성공 시 실행 Callback
 */
internal class UploadReviewSuccessCallback(
    private val callback: (Resource<UpdateReviewResponse>) -> Unit
) : Function1<Item<UpdateReviewResponse>, Unit> {
    override fun invoke(p1: Item<UpdateReviewResponse>) {
        callback.invoke(Resource.Success(p1.value))
    }
}
