/*
 * Animates the pager by the net change in item count: page 5 with 2 removed and 1 added goes to
 * page 4.
 */
package kr.zalnobex.me.idus.presentation.lantevik.apply.compose

import androidx.compose.foundation.pager.PagerState

internal suspend fun ProductImageSectionScrollToPage(
    pagerState: PagerState,
    removedCount: Int,
    addedCount: Int,
) {
    pagerState.animateScrollToPage(pagerState.currentPage - removedCount + addedCount)
}
