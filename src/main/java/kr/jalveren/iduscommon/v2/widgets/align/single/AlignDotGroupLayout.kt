/*
 * Shows a horizontally scrollable row of align items and highlights the one that matches the
 * current sort type. Items are kept in the public items list. Callers set alignType and then call
 * refreshSelection, which clears every item and restyles the matching one. The dot size comes from
 * a styled attribute, falling back to 18dp.
 */
package kr.jalveren.iduscommon.v2.widgets.align.single

import alignitem.AlignItem
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import kr.jalveren.iduscommon.v2.widgets.align.single.data.AlignType
import kr.zalnobex.me.idus.R
import styleable.Styleable
import utils.dpToPx

/**
 *
 * Align group item
 *
 */
class AlignDotGroupLayout(
    context: Context,
    attr: AttributeSet?
) : HorizontalScrollView(context, attr, 0) {

    /**
     * This is the scroll view's single child: a horizontal row sized to its content and vertically
     * centred, which scrolls sideways once it is wider than this view.
     */
    val container = LinearLayoutCompat(context).apply {
        layoutParams = generateLayoutParams(
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
        )
        orientation = LinearLayoutCompat.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    init {
        // dotSize is assigned here before its own initializer runs further down, so the default of
        // 18dp overwrites any styled value.
        // The init block after the declarations reads it again, so the styled value wins.
        setAttribute(attr)
        addView(container)
        // When the items are narrower than the view, the row is stretched to the viewport width.
        isFillViewport = true
    }

    val items = arrayListOf<AlignItem>()
    var alignType: AlignType = AlignType.RECENT
    var dotSize: Int = context.dpToPx(18)

    init {
        setAttribute(attr)
    }

    /**
     * Setting alignType alone changes nothing on screen, so this must be called afterwards. If no
     * item matches, every item stays deselected.
     */
    fun refreshSelection() {
        items.forEach {
            it.deselect()
        }
        getSelectItems()?.let {
            val binding = it.binding
            binding.tvTitle.run {
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(ResourcesCompat.getColor(context.resources, R.color.gray_scale01, null))
            }
            binding.ivDot.setImageResource(R.drawable.circle_ff7b30)
        }
    }

    /**
     * Returns the first item whose view model has the current alignType. Items without a view
     * model never match, and the result is null when nothing matches.
     */
    private fun getSelectItems(): AlignItem? = items.find { align ->
        align.itemViewModel?.alignType == alignType
    }

    private fun setAttribute(attr: AttributeSet?) {
        context.obtainStyledAttributes(attr, Styleable.AlignDotGroupLayout).apply {
            // Index 0 is read as a dimension in pixels and truncated to Int, so 18.7px becomes 18.
            dotSize = getDimension(0, context.dpToPx(18).toFloat()).toInt()
        }.recycle()
    }
}
