/*
 * Holds a chatbot event's message, app scheme and image URL, each nullable.
 */
package kr.zalnobex.me.idus.domain.chatbot.model

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class ChatbotEventData(
    @Json(name = "message") val message: String?,
    @Json(name = "app_scheme") val scheme: String?,
    @Json(name = "image_url") val imageUrl: String?
)
