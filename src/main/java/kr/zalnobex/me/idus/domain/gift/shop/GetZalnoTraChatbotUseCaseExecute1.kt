/*
 * Forwards each Throwable it is invoked with to the stored callback, wrapped as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraChatbotResponse
import resource.Resource

class GetZalnoTraChatbotUseCaseExecute1(private val  callback: (Resource<ZalnoTraChatbotResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
