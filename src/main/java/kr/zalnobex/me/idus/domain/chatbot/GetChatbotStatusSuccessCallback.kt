/*
 * Delivers a chatbot status response to a Resource callback as a success.
 */
package kr.zalnobex.me.idus.domain.chatbot

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import resource.Resource

class GetChatbotStatusSuccessCallback(private val callback: ((Resource<ChatbotStatusResponse>) -> Unit)) :
    (Item<ChatbotStatusResponse>) -> Unit {
    /**
     * Item is non-nullable here, so there is no missing-response branch.
     */
    override fun invoke(item: Item<ChatbotStatusResponse>) {
        return callback.invoke(Resource.Success(item.value))
    }
}
