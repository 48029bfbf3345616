/*
 * Feeds pager position and the active flag into PageSelectionCollector so that selectedPage
 * follows the settled, visible media page.
 */
package kr.zalnobex.me.idus.presentation.lantevik.apply.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.player.ManualPlaybackController
import product.detail.preview.MediaPreviewItem

internal suspend fun ProductImageSectionPageSync(
    pagerState: PagerState,
    isActive: MutableState<Boolean>,
    list: List<MediaPreviewItem>,
    manualPlaybackController: ManualPlaybackController,
    selectedPage: MutableIntState
) {
    // snapshotFlow re-reads the three states whenever any of them changes and skips equal
    // consecutive triples; collect suspends until the calling coroutine is cancelled.
    snapshotFlow {
        Triple(
            pagerState.currentPage,
            pagerState.settledPage,
            isActive.value
        )
    }.collect(
        PageSelectionCollector<Triple<Int, Int, Boolean>>(
            list = list,
            manualPlaybackController = manualPlaybackController,
            selectedPage = selectedPage,
        )
    )
}
