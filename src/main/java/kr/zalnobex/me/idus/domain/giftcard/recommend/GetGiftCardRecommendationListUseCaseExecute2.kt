/*
 * Handles a successful recommendation fetch by unwrapping the Item and reporting only its data as
 * Resource.Success, so the callback never sees the Item wrapper.
 */
package kr.zalnobex.me.idus.domain.giftcard.recommend

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.recommend.GiftCardRecommendationResponse
import resource.Resource

class GetGiftCardRecommendationListUseCaseExecute2(private val callback: (Resource<GiftCardRecommendationResponse>) -> Unit) :
    (Item<GiftCardRecommendationResponse>) -> Unit {
    override fun invoke(result: Item<GiftCardRecommendationResponse>) = callback(Resource.Success(result.data))
}
