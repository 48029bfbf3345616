/*
 * Composable content lambda with two modes picked by kind. With kind 0, content is a list of
 * suggestion items and argument is the listener: it draws one SuggestionButton per item, with its
 * index and text, inside a FlowRow. Any other kind treats content as a composable block and calls
 * it with the RowScope and argument. Both modes skip their work when the composer reports nothing
 * relevant changed.
 */
package app.compose.widgets

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotItem
import kr.zalnobex.me.idus.presentation.common.chatbot.SuggestionButton

class ListLambda(val content: Any?, val kind: Int, val argument: Any?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? {
        when (kind) {
            // Suggestion buttons laid out in a FlowRow, one per captured item.
            0 -> {
                val items = content as List<*>
                val onAct = argument as EntityEventListener
                a as FlowRowScope
                val composer = b as Composer
                val changed = c as Int
                // Example: changed 16 gives (16 and 0x11) = 16, so the buttons are skipped, while
                // changed 17 runs them because bit 1 forces execution.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Each item must be a SuggestionGroup.Item or the cast throws; an empty list
                    // draws no buttons.
                    for ((index, item) in items.withIndex()) {
                        @Suppress("UNCHECKED_CAST")
                        (suggestionButtonContent as Function5<Int, String, EntityEventListener, Composer, Int, Any?>)(
                            index,
                            (item as ChatbotItem.SuggestionGroup.Item).text,
                            onAct,
                            composer,
                            0,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Bullet list item: invokes the captured content block.
            else -> {
                val body = content as ComposableLambda
                val scope = a as RowScope
                val composer = b as Composer
                var changed = c as Int
                // Record whether the scope changed when the caller left it undecided.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // Example: scope same sets 2; with bit 16 also set, (changed and 0x13) is 18, so
                // the block is skipped.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Forwards only the scope bits (changed and 0xe) to the block.
                    body.invoke(scope, argument, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}

/** SuggestionButton as a composable lambda, so it can be called with the composer handed to invoke. */
private val suggestionButtonContent: @Composable (Int, String, EntityEventListener) -> Unit =
    { index, text, listener -> SuggestionButton(index, text, listener) }
