/*
 * A horizontally scrolling strip that holds one horizontal LinearLayoutCompat and tracks a list of
 * AlignItemView entries along with a current alignType. refreshSelection first gives every entry
 * its unselected look, then bolds and recolors the entry whose view model carries the current
 * alignType. Callers change alignType and then call refreshSelection.
 */
package kr.zalnobex.me.idus.common.widget.single

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView

import androidx.appcompat.widget.LinearLayoutCompat

import ui.align.AlignItemView
import app.ui.magazine.dpToPx
import app.injection.StyleableIds

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.single.data.AlignType

/**
 * The type Align dot group layout.
 */
class AlignDotGroupLayout(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {

    val dotContainer = LinearLayoutCompat(context, null).apply {
        layoutParams = this@AlignDotGroupLayout.generateLayoutParams(LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ))

        orientation = LinearLayoutCompat.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * refreshSelection reads only this list and never the children of dotContainer.
     */
    val items = arrayListOf<AlignItemView>()
    var alignType = AlignType.RECENT
    var itemSpacing: Int = 0

    init {
        setAttribute(attrs)
        addView(dotContainer)

        // Stretches dotContainer to the scroll view's width when its content is narrower.
        isFillViewport = true
        itemSpacing = context.dpToPx(18)
    }

    /**
     * Returns the first match, or null when no entry or view model matches. In that case
     * refreshSelection leaves every entry unselected.
     */
    private fun getSelectItems(): AlignItemView? = items.find { it.itemViewModel?.alignType == alignType }

    private fun setAttribute(attrs: AttributeSet?) = with(context.obtainStyledAttributes(attrs, StyleableIds.layoutAttrs)) {
        itemSpacing = getDimension(0, context.dpToPx(18).toFloat()).toInt()

        recycle()
    }

    fun refreshSelection() {
        items.forEach { it.applyUnselectedStyle() }
        getSelectItems()?.binding?.run {
            // Keeps the title's current typeface and only adds the bold style.
            titleText.apply { setTypeface(typeface, Typeface.BOLD) }
                .setTextColor(titleText.context.resources.getColor(R.color.gray_scale01, null))
            icon.setImageResource(R.drawable.circle_ff7b30)
        }
    }
}
