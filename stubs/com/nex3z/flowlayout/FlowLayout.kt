// Stand-in for com.nex3z:flowlayout's FlowLayout (a wrapping-rows ViewGroup; not served by Maven
// Central): lays its children out left to right and starts a new row when the next child does not
// fit, with the library's spacing, row-count and right-to-left members. The app's layouts set only
// ids, sizes and tags on it, and the code adds and removes children.
package com.nex3z.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import kotlin.math.min

open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    /** Whether children flow into further rows; false keeps them all in one row. */
    var isFlow: Boolean = true
        set(value) { field = value; requestLayout() }

    /** Horizontal space between two children of a row, in pixels. */
    var childSpacing: Int = 0
        set(value) { field = value; requestLayout() }

    /** Vertical space between two rows, in pixels. */
    var rowSpacing: Float = 0f
        set(value) { field = value; requestLayout() }

    /** Rows laid out at most; children past the last row are not shown. */
    var maxRows: Int = Int.MAX_VALUE
        set(value) { field = value; requestLayout() }

    /** Lays rows out from the right edge. */
    var isRtl: Boolean = false
        set(value) { field = value; requestLayout() }

    private val rowHeights = ArrayList<Int>()
    private val rowWidths = ArrayList<Int>()
    private val rowCounts = ArrayList<Int>()

    /** Rows of the last measure. */
    val rowsCount: Int get() = rowCounts.size

    fun setRowSpacing(spacing: Int) { rowSpacing = spacing.toFloat() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        rowHeights.clear(); rowWidths.clear(); rowCounts.clear()

        val available = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else widthSize - paddingLeft - paddingRight
        var rowWidth = 0
        var rowHeight = 0
        var rowCount = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            val needed = if (rowCount == 0) w else rowWidth + childSpacing + w
            if (isFlow && rowCount > 0 && needed > available) {
                rowWidths.add(rowWidth); rowHeights.add(rowHeight); rowCounts.add(rowCount)
                rowWidth = w; rowHeight = h; rowCount = 1
            } else {
                rowWidth = needed; rowHeight = max(rowHeight, h); rowCount++
            }
        }
        if (rowCount > 0) {
            rowWidths.add(rowWidth); rowHeights.add(rowHeight); rowCounts.add(rowCount)
        }

        val rows = min(rowCounts.size, maxRows)
        var contentHeight = 0
        var contentWidth = 0
        for (r in 0 until rows) {
            contentHeight += rowHeights[r]
            contentWidth = max(contentWidth, rowWidths[r])
        }
        if (rows > 1) contentHeight += (rowSpacing * (rows - 1)).toInt()
        val measuredW = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(widthSize, contentWidth + paddingLeft + paddingRight)
            else -> contentWidth + paddingLeft + paddingRight
        }
        val measuredH = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(heightSize, contentHeight + paddingTop + paddingBottom)
            else -> contentHeight + paddingTop + paddingBottom
        }
        setMeasuredDimension(measuredW, measuredH)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val rows = min(rowCounts.size, maxRows)
        var index = 0
        var top = paddingTop
        for (row in 0 until rowCounts.size) {
            var placed = 0
            var x = if (isRtl) measuredWidth - paddingRight else paddingLeft
            while (placed < rowCounts[row] && index < childCount) {
                val child = getChildAt(index++)
                if (child.visibility == View.GONE) continue
                placed++
                if (row >= rows) {
                    // Past the last allowed row: not shown.
                    child.layout(0, 0, 0, 0)
                    continue
                }
                val lp = child.layoutParams as MarginLayoutParams
                val cw = child.measuredWidth
                val ch = child.measuredHeight
                val childTop = top + lp.topMargin
                if (isRtl) {
                    val right = x - lp.rightMargin
                    child.layout(right - cw, childTop, right, childTop + ch)
                    x = right - cw - lp.leftMargin - childSpacing
                } else {
                    val left = x + lp.leftMargin
                    child.layout(left, childTop, left + cw, childTop + ch)
                    x = left + cw + lp.rightMargin + childSpacing
                }
            }
            if (row < rows) top += rowHeights[row] + rowSpacing.toInt()
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
