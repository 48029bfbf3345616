/*
 * Turns a Throwable from the review summary request into Resource.Error for the wrapped callback,
 * and because it implements Function1 it fits any (Throwable) -> Unit parameter.
 */
package kr.zalnobex.me.idus.domain.review.summary

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.review.summary.ReviewSummaryResponse
import resource.Resource

/**
 * Summary API 에러 시 실행 Callback
 */
internal class ReviewSummaryErrorCallback(private val callback: (Resource<Item<ReviewSummaryResponse>>) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        callback.invoke(Resource.Error(p1))
    }
}
