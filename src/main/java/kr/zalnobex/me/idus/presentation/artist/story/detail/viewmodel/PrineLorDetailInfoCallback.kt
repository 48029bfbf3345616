/*
 * Moves the view model to the Loading state once for each pending load. The flag is cleared right
 * after the move, so later calls do nothing until something sets isLoadPending again.
 */
package kr.zalnobex.me.idus.presentation.artist.story.detail.viewmodel

import action.ArtistStoryDetailAction
import kr.zalnobex.me.idus.v2.presentation.artist.story.detail.viewmodel.PrineLorDetailViewModel

internal class PrineLorDetailInfoCallback(
    private val viewModel: PrineLorDetailViewModel
) : Function1<Int, kotlin.Unit> {

    override fun invoke(postId: Int) {
        if (viewModel.isLoadPending) {
            viewModel.updateState(ArtistStoryDetailAction.Loading)
            viewModel.isLoadPending = false
        }
    }
}
