/*
 * Implements (Throwable) -> Unit by wrapping each error in Resource.Error and forwarding it to the
 * gift card recommendation callback.
 */
package kr.zalnobex.me.idus.domain.giftcard.recommend

import kr.zalnobex.me.idus.api.model.giftcard.detail.recommend.GiftCardRecommendationResponse
import resource.Resource

class GetGiftCardRecommendationListUseCaseExecute1(private val callback: (Resource<GiftCardRecommendationResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback(Resource.Error(throwable))
}
