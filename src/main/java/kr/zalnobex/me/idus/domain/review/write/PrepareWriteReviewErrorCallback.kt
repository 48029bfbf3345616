/*
 * Turns a failure of the write-prepare request into Resource.Error for the wrapped callback, and
 * as a Function1 it fits any (Throwable) -> Unit parameter.
 */
package kr.zalnobex.me.idus.domain.review.write

import kr.zalnobex.me.idus.api.model.review.write.PrepareWriteReviewResponse
import resource.Resource

/**
 * Prepare API 에러 시 실행 Callback
 */
internal class PrepareWriteReviewErrorCallback(
    private val callback: (Resource<PrepareWriteReviewResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        callback.invoke(Resource.Error(p1))
    }
}
