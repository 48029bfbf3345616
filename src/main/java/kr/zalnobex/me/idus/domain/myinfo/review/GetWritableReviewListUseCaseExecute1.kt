/*
 * Turns a received Throwable into Resource.Error and delivers it to the WritableReviewListResponse
 * callback.
 */
package kr.zalnobex.me.idus.domain.myinfo.review

import kr.zalnobex.me.idus.api.model.review.my.WritableReviewListResponse

import resource.Resource

internal class GetWritableReviewListUseCaseExecute1(
    val callback: Function1<Resource<WritableReviewListResponse>, Unit>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
