package zalnotra.chatbot

import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeOnlyBinding
import app.observer.ComposeLambda
import dornebex.ActionViewHolderBase

class GiftChatbotViewHolder(itemView: View) : ActionViewHolderBase(itemView) {

    /**
     * Content is set again only when a different item is bound; rebinding the same item only
     * flushes pending bindings, so its composition is kept.
     */
    override fun bind(itemId: Int, viewModel: Any) {
        val viewModel = viewModel as GiftChatbotItem?
        val composeYearPage = this.binding as ComposeOnlyBinding?
        if (composeYearPage != null) {
            if (composeYearPage.viewModel != viewModel) {
                composeYearPage.setViewModel(viewModel)
                val content = composeYearPage.composeView
                // The composition is disposed when the view leaves the window, so recycled holders
                // do not keep old compositions alive.
                content.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                content.setContent { ComposeLambda(1, viewModel).invoke(currentComposer, 0) }
            }
            composeYearPage.executePendingBindings()
        }
    }
}
