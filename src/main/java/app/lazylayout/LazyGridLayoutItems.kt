/*
 * Schedules a prefetch for every item of one grid line and returns the prefetch handles in item
 * order. It reads the current layout result from the grid state between
 * StateSnapshot.enterNonObservable and StateSnapshot.restore. It then asks that result for the
 * line's items as index and span pairs. Each pair goes to the state's prefetcher together with a
 * LazyGridPositionCollector, and all of a line's collectors share one line counter that starts at
 * 1.
 */
package app.lazylayout

import androidx.compose.foundation.lazy.grid.LazyGridState
import app.snapshot.StateSnapshot
import kotlin.jvm.internal.Ref

internal class LazyGridLayoutItems(
    gridState: LazyGridState
) {

    private val state = gridState


    fun measureLineItems(lineIndex: Int): ArrayList<Any> {
        val handles = ArrayList<Any>()
        val state = this.state
        val snapshot = StateSnapshot.current()
        val readObserver = snapshot?.readObserver()
        val previous = StateSnapshot.enterNonObservable(snapshot)
        try {

            val source = when {
                state.b -> state.c
                else -> state.e.value as LazyGridLayoutResult?
            }

            // With no layout result, nothing is scheduled and the returned list is empty.
            if (source != null) {
                val lineCounter = Ref.IntRef()
                lineCounter.element = 1
                val lineItems = source.lineItemsProvider.invoke(lineIndex)

                repeat(lineItems.size) {
                    val pair = lineItems[it]

                    handles.add(

                        state.o.schedulePrefetch(
                            pair.first,
                            pair.second.packedValue,
                            false,
                            LazyGridPositionCollector(
                                null,
                                lineCounter,
                                lineItems, lineIndex, source
                            )
                        )
                    )
                }
            }
        } finally {
            // This runs even when the lookup or the scheduling throws, so the earlier snapshot and
            // read observer are always put back.
            StateSnapshot.restore(snapshot, previous, readObserver)
        }

        return handles
    }
}
