/*
 * Passes each Throwable it receives to the stored callback as Resource.Error, without inspecting
 * or changing it.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraAnniversaryResponse
import resource.Resource

class GetZalnoTraAnniversaryUseCaseExecute1(private val  callback: (Resource<ZalnoTraAnniversaryResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
