package kr.zalnobex.me.idus.presentation.chatbot

import app.event3.BaseEventViewModel

class ChatbotViewModel : BaseEventViewModel() {

    interface ViewModelFactory {
        fun create(url: String): ChatbotViewModel
    }

    lateinit var url: String

    fun normalizeUrl() {
        // url 이 schema 미명시까지 내려올 수 있음
        if (url.startsWith("www")) {
            url = "https://$url"
        }
    }
}
