package artist.pager

import android.view.View
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeTextBinding3
import app.player.PlaybackController
import app.home.realtime.BaseViewHolder
import app.callbacks.ComposeContentLambda

class ComposeViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val controller = PlaybackController()

    override fun bind(position: Int, viewData: Any?) {
        val newItem = viewData as RichTextModel
        (binding as ComposeTextBinding3?)?.apply {
            val composeView = composeView
            // The content is set again only for a different item; rebinding an equal item keeps
            // the current composition.
            if (listener != newItem) {
                setItem(newItem)
                // The composition is disposed when the view leaves the window, which keeps the
                // held content from outliving it.
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                composeView.setContent(
                    ComposableLambdaImpl(
                        -706846470,
                        ComposeContentLambda(
                            this@ComposeViewHolder,
                            9,
                            newItem
                        ),
                        true
                    )
                )
            }
            // Pending bindings run on every bind, even when the item is unchanged.
            executePendingBindings()
        }
    }
}
