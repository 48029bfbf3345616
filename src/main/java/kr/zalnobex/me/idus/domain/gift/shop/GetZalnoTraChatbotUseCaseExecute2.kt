/*
 * Wraps the chatbot response, received directly rather than in an Item, in Resource.Success with
 * no content check.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraChatbotResponse
import resource.Resource

class GetZalnoTraChatbotUseCaseExecute2(private val  callback: (Resource<ZalnoTraChatbotResponse>) -> Unit) : (ZalnoTraChatbotResponse) -> Unit {
    override fun invoke(it: ZalnoTraChatbotResponse) {
        callback.invoke(Resource.Success(it))
    }
}
