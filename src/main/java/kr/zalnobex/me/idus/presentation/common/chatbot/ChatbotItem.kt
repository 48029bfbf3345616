package kr.zalnobex.me.idus.presentation.common.chatbot

import java.util.UUID

/**
 * 챗봇 대화에 표시되는 메시지 항목
 */
sealed interface ChatbotItem {
    /**
     * Every item carries an id. Loading gets a fresh random one by default, so two loading items
     * never share an id unless one is passed in.
     */
    val id: String

    /**
     * 그리팅 이미지와 텍스트
     */
    data class Greeting(
        override val id: String,
        val imageUrl: String,
        val text: String,
    ) : ChatbotItem

    /**
     * 텍스트로 보내지는 단순한 안내 메시지
     */
    data class SystemMessage(
        override val id: String,
        val text: String,
    ) : ChatbotItem {
        /**
         * This prints as System rather than SystemMessage, so logs show the shorter label.
         */
        override fun toString(): String = "System(id=$id, text=$text)"
    }

    /**
     * 제안 버튼(칩) 목록
     */
    data class SuggestionGroup(
        override val id: String,
        val items: List<Item>,
    ) : ChatbotItem {
        /**
         * The text defaults to empty, so an item built without arguments shows a blank chip.
         */
        data class Item(
            val text: String = "",
        )
    }

    /**
     * 응답 대기 중인 로딩 인디케이터
     */
    data class Loading(
        override val id: String = UUID.randomUUID().toString(),
    ) : ChatbotItem
}
