/*
 * Holds a showroom event reply: id, showroom type, texts, background image, an Android target read
 * from the "target_android" key, a keyword list and a chatbot status. Every property is nullable,
 * so any missing key is tolerated.
 */
package kr.zalnobex.me.idus.api.model.event

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import kr.zalnobex.me.idus.v2.api.model.event.ShowRoomKeywordResponse
import kr.zalnobex.me.idus.v2.api.model.event.ShowroomType

@JsonClass(generateAdapter = true)
data class EventShowRoomResponse(

    @Json(name = "id")
    val id: String?,

    @Json(name = "type")
    val type: ShowroomType?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "background_image_url")
    val backgroundImageUrl: String?,

    @Json(name = "target_android")
    val target: String?,

    @Json(name = "showroom_keywords")
    val showroomKeywords: List<ShowRoomKeywordResponse>?,

    @Json(name = "chatbot_status")
    val chatbotStatus: ChatbotStatusResponse?
)
