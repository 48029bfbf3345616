/*
 * Composable content for one shorts list row, rendering ShortsPlayerContent with the holder's view
 * model and current position and the row's video state.
 */
package kr.zalnobex.me.idus.presentation.shorts.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import binding.ShortsItemBinding
import videostate.VideoItemState

class ShortsPlayerItemContent(
    private val binding: ShortsItemBinding,
    private val holder: ShortsPlayerAdapter.ShortsViewHolder,
    private val item: VideoItemState
) {

    @Composable
    operator fun invoke() {
        // Ties the composition's lifetime to the row's ComposeView, so it is disposed when that
        // view detaches from the window.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )

        ShortsPlayerContent(
            vm = holder.viewModel, currentPosition = holder.position, data = item
        )
    }
}
