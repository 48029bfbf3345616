/*
 * Wraps every Throwable it is invoked with in Resource.Error and passes it to the callback given
 * at construction.
 */
package kr.zalnobex.me.idus.domain.gift.recommend

import kr.zalnobex.me.idus.api.model.gift.recommend.GiftRecommendListResponse
import resource.Resource

class GetGiftRecommendListUseCaseExecute1(private val  callback: (Resource<GiftRecommendListResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
