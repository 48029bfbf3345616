/*
 * Attaches a GiftChatbotItem to a Compose-backed list row. bind stores the item on the binding
 * and, only when the item changed, sets the ComposeView's content. renderContent then draws the
 * item through ComposeSurface.Content.
 */
package zalnotra.chatbot

import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeOnlyBinding
import app.delegate.ComposeSurface
import kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.chatbot.AnniversaryChatbotContentLambda
import dornebex.ActionViewHolderBase

class GiftChatbotViewHolder(itemView: View) : ActionViewHolderBase(itemView) {

    override fun bind(itemId: Int, viewModel: Any) {
        val viewModel = viewModel as GiftChatbotItem?
        val composeYearPage = this.binding as ComposeOnlyBinding?
        if (composeYearPage != null) {
            // Content is rebuilt only for a different item. Rebinding the same item skips the
            // setup, and pending bindings are still flushed.
            if (composeYearPage.viewModel != viewModel) {
                composeYearPage.setViewModel(viewModel)
                val content = composeYearPage.composeView
                // Disposes the composition when the view leaves the window, so a detached row
                // keeps no composition alive.
                content.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                content.setContent { renderContent(viewModel, currentComposer, 0) }
            }
            composeYearPage.executePendingBindings()
        }
    }

    // ComposeLambda kind 1's body (the chatbot row's content), moved here from app.observer.ComposeLambda: this holder was its
    // only builder.
    private fun renderContent(target: Any?, p1: Any?, p2: Any?): Any? {
        val data = target as GiftChatbotItem
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        // bind always passes 0 for changed. Since 0 and 3 is 0, not 2, the first argument is true
        // and the content runs instead of skipToGroupEnd.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            ComposeSurface.Content(null, androidx.compose.runtime.internal.composableLambda(composer, 1738315136, true, AnniversaryChatbotContentLambda(data)), composer, 48)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
