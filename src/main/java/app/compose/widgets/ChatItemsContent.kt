/*
 * Renders one chatbot message row of a lazy list. Compose calls invoke with the item scope, the
 * index, the composer and the changed flags. It looks up the message by index and draws it with
 * MessageItem and the stored listener. It skips the group when the flags show no relevant input
 * changed.
 */
package app.compose.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotItem
import kr.zalnobex.me.idus.presentation.common.chatbot.MessageItem

class ChatItemsContent(val items: List<ChatbotItem>, val renderer: EntityEventListener) :
    Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p0 as LazyItemScope
        val index = (p1 as Number).toInt()
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // Record which inputs changed so an unchanged item can be skipped.
        var changed = if ((flags and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or flags
        } else {
            flags
        }
        // The index uses bits 0x30: 32 means changed and 16 means same, checked only when the
        // caller left them unset.
        if ((flags and 0x30) == 0) {
            changed = changed or (if (composer.changed(index)) 32 else 16)
        }
        // Example: scope same (2) plus index same (16) plus bit 128 gives 146, so the item is
        // skipped; bit 1 still forces execution.
        if (composer.shouldExecute((changed and 0x93) != 146, changed and 1)) {
            val item = items[index]
            composer.startReplaceGroup(422611725)
            // Passes changed flags 0, so MessageItem compares its own inputs.
            @Suppress("UNCHECKED_CAST")
            (messageItemContent as Function4<ChatbotItem, EntityEventListener, Composer, Int, Any?>)(item, renderer, composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

/** MessageItem as a composable lambda, so it can be called with the composer handed to invoke. */
private val messageItemContent: @Composable (ChatbotItem, EntityEventListener) -> Unit =
    { message, listener -> MessageItem(message, listener) }
