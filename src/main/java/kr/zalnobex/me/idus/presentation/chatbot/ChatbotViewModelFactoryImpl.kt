/*
 * Builds a chatbot view model holding the given address, normalized before anyone reads it.
 */
package kr.zalnobex.me.idus.presentation.chatbot

class ChatbotViewModelFactoryImpl: ChatbotViewModel.ViewModelFactory {

    override fun create(url: String): ChatbotViewModel {
        return ChatbotViewModel().also {
            it.url = url
            it.normalizeUrl()
        }
    }
}
