/*
 * Snaps the list after a scroll stops, while the first visible item is index 0 and partly
 * scrolled. It compares that item's offset with a target of itemsInfo minus visibleItemCount and
 * settles the offset at 0 or at the target. The emitted value is ignored.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.filter

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.IntState
import kotlinx.coroutines.flow.FlowCollector

class SnapToItemCollector(
    private val listState: LazyListState,
    private val visibleItemCount: Int,
    private val itemsInfo: IntState
): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // 실제 정렬 로직.
        val firstItemIndex = listState.firstVisibleItemIndex
        val firstItemScrollOffset = listState.firstVisibleItemScrollOffset
        val targetItem = itemsInfo.intValue.run { this - visibleItemCount }

        if (firstItemIndex != 0 || firstItemScrollOffset <= 0 || targetItem <= 0 || firstItemScrollOffset >= targetItem) {
            return
        }
        // With a target of 80 (100 minus 20), an offset of 50 passes the halfway point of 40 and
        // scrolls by 30 to reach 80. An offset of 30 scrolls back by -30.
        if (firstItemScrollOffset > (targetItem / 2f)) {
            // 내려주기
            listState.animateScrollBy(targetItem - firstItemScrollOffset.toFloat())
        } else {
            // 원위치
            listState.animateScrollBy(-firstItemScrollOffset.toFloat())
        }
    }

}
