/*
 * Holds the raw status string and the landing scheme from JSON, and derives chatbotStatus from the
 * status once, at construction.
 */
package kr.zalnobex.me.idus.api.model.chatbot

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ChatbotStatusResponse(
  @Json(name = "status") val statusStr: String?,
  @Json(name = "landing_scheme") val scheme: String?
) {

  // A missing or unknown status is treated as CLOSE
  val chatbotStatus: ChatbotStatus =
    if (statusStr == null) {
      ChatbotStatus.CLOSE
    } else {
      try {
        // valueOf is case-sensitive, so "open" throws and falls through to CLOSE.
        ChatbotStatus.valueOf(statusStr)
      } catch (e: Exception) {
        null
      } ?: ChatbotStatus.CLOSE
    }

  /**
   * Leaves out the derived chatbotStatus.
   */
  override fun toString(): String {
    return "ChatbotStatusResponse(statusStr=$statusStr, scheme=$scheme)"
  }
}
