/*
 * Implements a no-argument callback that sends the item's message only while impressionSent is
 * false, setting the flag first so repeat calls skip sending.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.chatbot

import zalnotra.chatbot.GiftChatbotItem

internal class AnniversaryChatbotItemImpressionAction(
    private val receiver: GiftChatbotItem,
) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            if (impressionSent.not()) {
                impressionSent = true
                sendMessage()
            } else Unit
        }
    }
}
