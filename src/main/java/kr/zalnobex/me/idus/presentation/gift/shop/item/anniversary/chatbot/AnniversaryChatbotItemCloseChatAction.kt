/*
 * Implements a no-argument callback that closes and resets the item's chatbot view model, then
 * makes the item send a message.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.chatbot

import zalnotra.chatbot.GiftChatbotItem

internal class AnniversaryChatbotItemCloseChatAction(
    private val receiver: GiftChatbotItem,
) : () -> Unit {
    override fun invoke() {
        with(receiver.chatbotViewModel) {
            closeChat()
            resetChat()
            receiver.sendMessage()
        }
    }
}
