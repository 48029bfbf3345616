/*
 * Carries a chatbot message with an optional type and anniversary type, title and date. Every
 * field defaults to null, so callers set only the fields they need.
 */
package kr.zalnobex.me.idus.api.model.chatbot

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ChatbotMessageRequest(
  @Json(name = "message") val message: String? = null,
  @Json(name = "type") val type: String? = null,
  @Json(name = "anniversary_type") val anniversaryType: String? = null,
  @Json(name = "anniversary_title") val anniversaryTitle: String? = null,
  @Json(name = "anniversary_date") val anniversaryDate: String? = null
)
