/*
 * Holds the state of a pending target: the target index and line, an offset, a flag for whether a
 * target is set, and the prefetch handles still outstanding. The companion finds the item index or
 * line just past the visible edge in the given direction.
 */
package app.lazylayout

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.collection.mutableVectorOf

@OptIn(ExperimentalFoundationApi::class)
internal class LazyGridScrollTarget {

    var targetIndex = -1
    val pendingItems = mutableVectorOf<LazyLayoutPrefetchState.PrefetchHandle>()
    var hasTarget = false
    var targetLine = -1
    var offset = 0f

    companion object {
        /**
         * Both helpers need at least one visible item, since first() and last() throw on an empty
         * list. For example, visible items 10 to 19 give 20 forward and 9 backward.
         */
        fun findNextIndex(state: LazyGridLayoutInfo, forward: Boolean) = when {
            forward -> state.visibleItemsInfo.last().index + 1
            else -> state.visibleItemsInfo.first().index - 1
        }

        fun findNextLine(state: LazyGridLayoutInfo, forward: Boolean) = with(state) {
            val edgeItem = when {
                forward -> visibleItemsInfo.last()
                else -> visibleItemsInfo.first()
            }

            when {
                // A vertical grid steps by row, and a horizontal grid steps by column.
                forward -> (if (state.orientation == Orientation.Vertical) edgeItem.row else edgeItem.column).plus(
                    1
                )
                else -> (if (state.orientation == Orientation.Vertical) edgeItem.row else edgeItem.column).minus(
                    1
                )
            }
        }
    }
}
