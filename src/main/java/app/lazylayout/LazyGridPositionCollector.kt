/*
 * Runs when a prefetched item has been measured. It appends the main-axis size of the measured
 * placeables to positions, when a list was given. It then moves the shared line counter forward
 * until the counter equals the number of items in the line.
 */
package app.lazylayout

import androidx.compose.foundation.gestures.Orientation
import kotlin.jvm.internal.Ref

internal class LazyGridPositionCollector(

    positions: ArrayList<Int>?,
    lineCounter: Ref.IntRef,
    lineItems: List<Any>,
    lineIndex: Int,
    layoutResult: LazyGridLayoutResult
) : (LazyPrefetchState.PrefetchResult) -> Unit {

    val positions: MutableList<Int>? = positions
    val lineCounter: Ref.IntRef = lineCounter
    val lineItems: List<Any> = lineItems
    val layoutResult: LazyGridLayoutResult = layoutResult

    override fun invoke(scope: LazyPrefetchState.PrefetchResult) {

        // Sum of the main-axis sizes of all measured placeables.
        var span = 0
        for (index in 0 until scope.placeableCount()) {
            val size = scope.getSize(index)
            // A vertical grid takes the low 32 bits of the packed size (height), and a horizontal
            // grid takes the high 32 bits (width).
            span += (if (layoutResult.orientation == Orientation.Vertical) size and 0xffffffffL else size shr 32).toInt()
        }

        positions?.add(span)

        if (lineCounter.element != lineItems.size) {
            lineCounter.element++
        }
    }
}
