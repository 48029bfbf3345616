/*
 * Binds a RichTextModel into a row's ComposeView and composes its video spans as a themed
 * horizontal pager.
 */
package artist.pager

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeTextBinding3
import app.player.PlaybackController
import app.category.shortcut.BaseViewHolder
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme

class ComposeViewHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * One controller per holder, passed to every video page composed in it.
     */
    val controller = PlaybackController()

    override fun bind(position: Int, viewData: Any?) {
        // A viewData that is not a RichTextModel, including null, throws ClassCastException here.
        val newItem = viewData as RichTextModel
        (binding as ComposeTextBinding3?)?.apply {
            val composeView = composeView
            // Content is set up only when listener differs from the new item; otherwise only the
            // pending bindings run. Spans that are not ArtistVideoItemViewModel are dropped by
            // filterIsInstance.
            if (listener != newItem) {
                setItem(newItem)
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                // The video pager of the section's clips (the spans), in the app theme, as
                // ArtistVideoGroupItemBindLambda composes its group.
                composeView.setContent {
                    AppTheme(null, { composer: Composer, _: Int ->
                        ArtistVideoPager(controller, newItem.spans.filterIsInstance<ArtistVideoItemViewModel>(), null, composer, 0)
                    }, currentComposer, 0)
                }
            }
            executePendingBindings()
        }
    }
}
