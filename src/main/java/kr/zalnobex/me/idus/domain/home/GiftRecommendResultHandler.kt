/*
 * Passes a gift recommendation response on as Resource.Success only when it lists at least one
 * occasion.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.main.HomeGiftRecommendResponse
import resource.Resource

class GiftRecommendResultHandler(
    private val callback: (Resource<HomeGiftRecommendResponse>) -> Unit
) : (HomeGiftRecommendResponse) -> Unit {
    override fun invoke(response: HomeGiftRecommendResponse) =
        if (!response.occasions.isNullOrEmpty()) {
            callback(Resource.Success(response))
        } else {
            // A null occasions list and an empty one both reach this branch, and the callback is
            // handed to EmptyResultHelper.reportEmpty.
            EmptyResultHelper.reportEmpty(callback)
        }
}
