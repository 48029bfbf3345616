/*
 * Draws a centered horizontal row of filled circles, one per page, with the circle at
 * selectedIndex in the selected color and all others in the unselected color. Colors and sizes
 * start from density-scaled defaults that styled attributes read once in init may override.
 * onMeasure asks for room for the row plus vertical padding, and onDraw lays the circles out from
 * the same radius and spacing.
 */
package kr.zalnobex.me.idus.common.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import app.injection.StyleableIds

class GridPagerIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var pages: Int = 0
    var selectedIndex: Int = 0

    @ColorInt private var selectedColor: Int = Color.parseColor("#333333")
    @ColorInt private var unselectedColor: Int = Color.parseColor("#d9d9d9")

    private var padding = 4 * context.resources.displayMetrics.density
    private var radius = 3 * context.resources.displayMetrics.density
    private var spacing = 6 * context.resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Attribute indices follow the order of StyleableIds.sizeAttrs: 0 radius, 1 spacing, 2
     * padding, 3 selected color, 4 unselected color. A missing attribute keeps the default value.
     */
    init {
        val a = context.theme.obtainStyledAttributes(attrs, StyleableIds.sizeAttrs, 0, 0)
        try {
            selectedColor = a.getColor(3, selectedColor)
            unselectedColor = a.getColor(4, unselectedColor)
            padding = a.getDimension(2, padding)
            radius = a.getDimension(0, radius)
            spacing = a.getDimension(1, spacing)
        } finally {
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (pages <= 0) {
            return
        }

        // Example at density 1 (radius 3, spacing 6) with 3 pages in a 100px-wide view: totalWidth
        // = 18 + 12 = 30, start = (100 - 30) / 2 + 3 = 38, so the centers fall at 38, 50 and 62.
        val totalWidth = (pages * (radius * 2)) + ((pages - 1) * spacing)
        val startXPosition = (width - totalWidth) / 2f + radius
        val centerY = height / 2f

        for (i in 0 until pages) {
            val centerX = startXPosition + ((radius * 2) + spacing) * i
            // A selectedIndex outside 0 until pages highlights no circle.
            paint.color = if (i == selectedIndex) selectedColor else unselectedColor
            canvas.drawCircle(centerX, centerY, radius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = ((pages * (radius * 2)) + ((pages - 1) * spacing)).toInt()
        // Example at density 1: 4 * 2 + 6 = 14px tall, with each term truncated to an integer on
        // its own.
        val desiredHeight = padding.toInt() * 2 + (radius * 2).toInt()

        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }
}
