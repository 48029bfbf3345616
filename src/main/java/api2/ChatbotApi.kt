/*
 * Declares a single GET that reads the chatbot status, wrapped in Item, as an RxJava Single.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import retrofit2.http.GET

interface ChatbotApi {
    @GET("/api/v4/dear/status")
    fun fetchChatbotStatus(): Single<Item<ChatbotStatusResponse>>
}
