/*
 * Measures one grid line. It takes the line's item spans from a LazyGridMeasureResult and measures
 * each item through the item factory, with cross-axis constraints that cover the item's slots. It
 * then passes the placeables to the subclass's createLine. Slot geometry comes from the spans
 * object given at construction, and items take consecutive slots from slot 0.
 */
package app.lazylayout

import com.google.android.gms.internal.ads.qn0_2
import app.ops.ConstraintsFactory
import compose.text.Preconditions
import animation.MapDefaults

internal abstract class LazyGridLineMeasurer(
    private val spans: qn0_2,
    private val itemCount: Int,
    private val spacing: Int,
    private val itemFactory: MapDefaults,
    private val lineSource: LazyGridMeasureResult
) {

    /**
     * A one-slot item gets that slot's size. A wider item runs from its first slot's start to its
     * last slot's end, so the gaps between slots are included. For example, slots at 0 and 110,
     * each 100 wide, give a span-2 width of 110 + 100 - 0 = 210. Negative results clamp to 0. The
     * result sets min and max to that size and leaves the other pair at 0 to Int.MAX_VALUE.
     */
    private fun getSpanConstraints(currentLineSpan: Int, span: Int): Long {

        val sizes = spans.b as IntArray

        val size: Int = when (span) {
            1 -> sizes[currentLineSpan]
            else -> {
                val positions = spans.c as IntArray
                positions[currentLineSpan + span - 1] + sizes[currentLineSpan + span - 1] - positions[currentLineSpan]
            }
        }.let { if (it < 0) 0 else it }

        if (size < 0) {
            Preconditions.throwIllegalArgument("width must be >= 0")
        }

        return ConstraintsFactory.create(size, size, 0, Int.MAX_VALUE)
    }

    fun measureLine(lineIndex: Int): MeasuredLine {

        val line = lineSource.getLine(lineIndex)
        val lineItemsCount = line.items.size

        // An empty line, or the last line (whose items reach itemCount), gets no main-axis
        // spacing. For example, with itemCount 10, a line starting at 8 with 2 items gets 0.
        val s = when {
            line.items.isEmpty() || line.startIndex + lineItemsCount == itemCount -> 0
            else -> spacing
        }

        // Each item starts at the slot right after the previous item's span.
        var startSlot = 0

        val placeables = Array(lineItemsCount) { index ->

            val span = line.items[index].packedValue.toInt()

            val constraints =
                getSpanConstraints(currentLineSpan = startSlot, span = span)

            itemFactory.measureItem(
                line.startIndex + index,
                startSlot,
                span,
                constraints,
                s
            ).also {
                startSlot += span
            }
        }

        return createLine(
            index = lineIndex,
            placeables = placeables,
            spans = line.items,
            mainAxisSpacing = s
        )
    }

    /**
     * Receives the placeables in item order, their matching spans, and the spacing chosen in
     * measureLine.
     */
    abstract fun createLine(
        index: Int,
        placeables: Array<out MeasuredLazyItem>,
        spans: List<GridItemSpan>,
        mainAxisSpacing: Int
    ): MeasuredLine
}
