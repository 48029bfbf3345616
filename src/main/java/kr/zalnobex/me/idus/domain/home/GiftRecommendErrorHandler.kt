/*
 * Forwards a failed gift recommendation request to the callback as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeGiftRecommendResponse
import resource.Resource

class GiftRecommendErrorHandler(
    private val callback: (Resource<HomeGiftRecommendResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) =
        callback(Resource.Error(throwable))
}
