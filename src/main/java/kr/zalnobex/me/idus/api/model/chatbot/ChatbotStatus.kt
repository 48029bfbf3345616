package kr.zalnobex.me.idus.api.model.chatbot

/**
 * Two chatbot states, OPEN and CLOSE, matched by exact enum name.
 */
enum class ChatbotStatus {
  OPEN, CLOSE
}
