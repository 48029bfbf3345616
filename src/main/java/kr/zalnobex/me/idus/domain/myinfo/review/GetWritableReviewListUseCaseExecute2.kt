/*
 * Delivers a WritableReviewListResponse to the callback as Resource.Success when it carries items.
 */
package kr.zalnobex.me.idus.domain.myinfo.review

import helper.EmptyResultHelper

import kr.zalnobex.me.idus.api.model.review.my.WritableReviewListResponse

import resource.Resource

internal class GetWritableReviewListUseCaseExecute2(
    val callback: Function1<Resource<WritableReviewListResponse>, Unit>
) : Function1<WritableReviewListResponse, Unit> {
    override fun invoke(it: WritableReviewListResponse) {
        // The check reads the response's items field, so a null or empty items collection ends in
        // EmptyResultHelper.notifyEmpty.
        if (it.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback.invoke(Resource.Success(it))
        }
    }
}
