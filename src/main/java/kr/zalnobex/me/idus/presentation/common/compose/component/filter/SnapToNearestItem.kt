/*
 * Collects the list's scroll-progress changes and runs SnapToItemCollector each time scrolling
 * stops; suspends until its coroutine is cancelled.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.filter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

suspend fun LazyListState.snapToNearestItem(visibleItemCount: Int, itemsInfo: IntState) {
    snapshotFlow { isScrollInProgress }
        .distinctUntilChanged()
        // 스크롤이 멈추면,
        .filter { it.not() }
        // 정렬 로직을 실행한다.
        .collect(SnapToItemCollector(this, visibleItemCount, itemsInfo))
}
