/*
 * Takes the response out of the Item it receives and hands it to the callback as Resource.Success,
 * with no check for empty content.
 */
package kr.zalnobex.me.idus.domain.gift.recommend

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.recommend.GiftRecommendListResponse
import resource.Resource

class GetGiftRecommendListUseCaseExecute2(private val  callback: (Resource<GiftRecommendListResponse>) -> Unit) : (Item<GiftRecommendListResponse>) -> Unit {
    override fun invoke(it: Item<GiftRecommendListResponse>) {
        callback.invoke(Resource.Success(it.value))
    }
}
