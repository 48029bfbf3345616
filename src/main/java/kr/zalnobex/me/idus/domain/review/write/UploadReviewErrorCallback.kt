/*
 * Converts an error from the review upload request into Resource.Error and hands it to the wrapped
 * callback, which is typed for UpdateReviewResponse.
 */
package kr.zalnobex.me.idus.domain.review.write

import kr.zalnobex.me.idus.api.model.review.write.UpdateReviewResponse
import resource.Resource

/**
 * 리뷰 업로드 API 에러 시 실행 Callback
 */
internal class UploadReviewErrorCallback(
    private val callback: (Resource<UpdateReviewResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        callback.invoke(Resource.Error(p1))
    }
}
