/*
 * Splits the grid's items into lines of itemsPerLine items, each with span 1, with a shorter last
 * line when the count doesn't divide evenly. The item count is read from the items provider on
 * every call. getLine reuses the previous span list when the size matches, and getItemSpan asks
 * the item's interval for its declared span.
 */
package app.lazylayout

import java.util.ArrayList
import kotlin.math.sqrt

internal class LazyGridMeasureResult(
    private val itemsProvider: MeasureItemsProvider,
) {
    var itemsPerLine = 0

    private var lastIndex = -1
    private val spans: ArrayList<IndexSpan> = ArrayList<IndexSpan>().apply {
        add(IndexSpan(0, 0))
    }

    private val pendingLines: ArrayList<LazyGridLine> = ArrayList()

    /**
     * This is the square root of the line count, plus one. For example, 50 items at 5 per line
     * give sqrt(10) ≈ 3.16, so 4.
     */
    fun estimateLineCount() = sqrt(1.0 * getItemCount() / itemsPerLine).toInt() + 1

    fun getLine(index: Int): LazyGridLine {
        // For example, with 23 items at 5 per line, index 4 starts at 20 and holds 3 items, and
        // index 5 starts at 25 and clamps to 0 items.
        val startIndex = index * itemsPerLine
        val itemsInLine = (getItemCount() - startIndex).let {
            when {
                (itemsPerLine > it) -> it
                else -> itemsPerLine
            }
        }.let { if (it < 0) 0 else it }

        return LazyGridLine(
            if (itemsInLine == itemSpans.size) itemSpans else ArrayList<GridItemSpan>(itemsInLine).apply {
                repeat(itemsInLine){
                    add(GridItemSpan(1u.toLong()))
                }
            }.also { itemSpans = it },
            startIndex
        )
    }

    fun getLineForIndex(itemIndex: Int): Int = when {
        (getItemCount() <= 0) -> 0
        else -> {
            if (itemIndex >= getItemCount()) {
                throwIllegalArgument("ItemIndex > total count")
            }
            itemIndex / itemsPerLine
        }
    }

    fun getItemCount(): Int = itemsProvider.count

    fun getItemSpan(index: Int): Int {

        val interval = itemsProvider.getIndexed(index)
        // The interval's span lambda takes the index relative to the interval's start.
        val localIndex = index - interval.startIndex
        val scopeToBuildWith = (interval.value as LazyGridInterval).span

        return scopeToBuildWith.invoke(DefaultSpanProvider, localIndex).packedValue.toInt()
    }

    object DefaultSpanProvider : LazyGridItemSpanScopeImpl

    class IndexSpan(val index : Int, val span : Int)

    class LazyGridLine(spans: List<GridItemSpan>, startIndex: Int) {
        val items = spans
        val startIndex = startIndex
    }

    var itemSpans : List<GridItemSpan> = emptyList()

    var cachedCount: Int = 0
    var cachedLine : Int = 0
    var cachedSpanCount :Int = 0
}
