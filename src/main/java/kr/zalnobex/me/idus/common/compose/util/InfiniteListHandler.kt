/*
 * Composable that calls onLoadMore when a lazy list scrolls close to its end, for paging in more
 * items.
 */
package kr.zalnobex.me.idus.common.compose.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Composable
fun InfiniteListHandler(
    listState: LazyListState,
    threshold: Int = 5,
    onLoadMore: () -> Unit
) {
    val state = remember {
        // True once the last visible item comes within `threshold` items of the end of the list
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            // The index is made one-based; for example, with 20 items and threshold 5, a last
            // visible index of 15 gives 16 > 15, so the state is true.
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1
            lastVisibleItemIndex > (totalItemsCount - threshold)
        }
    }

    // Keyed on the flag, the effect restarts only when it changes, so onLoadMore runs once each
    // time the flag becomes true.
    LaunchedEffect(state.value) {
        if (state.value) {
            onLoadMore()
        }
    }
}
