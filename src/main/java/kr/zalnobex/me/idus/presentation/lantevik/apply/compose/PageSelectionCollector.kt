/*
 * Turns pager snapshots into the selected media page, setting selectedPage to -1 while a swipe is
 * unsettled or when the settled page is not an active ProductDetailImpressionItem.
 */
package kr.zalnobex.me.idus.presentation.lantevik.apply.compose

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector
import app.player.ManualPlaybackController
import product.detail.preview.MediaPreviewItem
import product.detail.preview.ProductDetailImpressionItem

class PageSelectionCollector<T>(
    private val list: List<MediaPreviewItem>,
    private val manualPlaybackController: ManualPlaybackController,
    private val selectedPage: MutableIntState,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a Triple of current page, settled page and active flag fails this
        // cast.
        val (currentPage, lastSettledPage, isActive) = value as Triple<Int, Int, Boolean>
        if (currentPage != lastSettledPage) {
            selectedPage.intValue = -1
        } else {
            val page: Int
            // The modulo maps the pager index onto the list, but the raw index is stored: with 3
            // items and page 7, item 1 is checked and 7 is stored.
            if (list.getOrNull(currentPage % list.size) is ProductDetailImpressionItem) {
                page = if (isActive) {
                    currentPage
                } else {
                    -1
                }
            } else {
                page = -1
            }
            selectedPage.intValue = page
        }
        // Playback is unpaused after every emission, whichever branch ran.
        manualPlaybackController.paused = false
    }
}
