/*
 * Wraps a successful summary Item in Resource.Success and forwards it, keeping the whole Item,
 * whereas the prepare and upload success callbacks unwrap its value.
 */
package kr.zalnobex.me.idus.domain.review.summary

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.review.summary.ReviewSummaryResponse
import resource.Resource

/**
 * Summary API 성공 시 실행 Callback
 */
internal class ReviewSummarySuccessCallback(private val callback: (Resource<Item<ReviewSummaryResponse>>) -> Unit) :
    Function1<Item<ReviewSummaryResponse>, Unit> {
    override fun invoke(p1: Item<ReviewSummaryResponse>) {
        callback.invoke(Resource.Success(p1))
    }
}
