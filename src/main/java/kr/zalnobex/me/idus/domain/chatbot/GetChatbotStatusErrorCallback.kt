package kr.zalnobex.me.idus.domain.chatbot

import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import resource.Resource

/**
 * Passes a failed chatbot status request on to the callback as an error.
 */
class GetChatbotStatusErrorCallback(private val callback: ((Resource<ChatbotStatusResponse>) -> Unit)) :
    (Throwable) -> Unit {
    /**
     * The throwable is passed on unchanged, so the callback sees the original failure cause.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(Resource.Error<ChatbotStatusResponse>(throwable))
    }
}
