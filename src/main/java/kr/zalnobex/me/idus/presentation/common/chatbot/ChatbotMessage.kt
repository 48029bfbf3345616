package kr.zalnobex.me.idus.presentation.common.chatbot

/**
 * One entry of the chatbot conversation held by [ChatbotViewModel]: a loading placeholder, the
 * greeting (image and text), a system answer, or a group of suggestion chips. Streamed text is
 * appended through the data classes' copy.
 */
sealed class ChatbotMessage {

    class Loading : ChatbotMessage()

    data class Greeting(
        val id: String,
        val imageUrl: String,
        val text: String,
    ) : ChatbotMessage()

    data class SystemMessage(
        val id: String,
        val text: String,
    ) : ChatbotMessage()

    data class SuggestionGroup(
        val id: String,
        val items: List<Item2>,
    ) : ChatbotMessage() {

        data class Item2(val text: String = "")
    }
}
