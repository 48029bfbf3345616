/*
 * Inflates a layout that holds a horizontal scroll view and two frame rows, and lets callers fill
 * or clear each row. It also scrolls so that a chosen child ends up near the horizontal middle of
 * the visible area. The scaling in that step assumes the wider of the two frames sets the
 * scrollable width.
 */
package kr.zalnobex.me.idus.presentation.common.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import kr.zalnobex.me.idus.R

import dratevia.ScrollChangeHandler

import app.binding2.TabScrollBindingBase

class SyncedHorizontalScrollView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val binding: TabScrollBindingBase

    init {

        val inflater = LayoutInflater.from(context)

        binding = DataBindingUtil.inflate<TabScrollBindingBase>(
            inflater,
            R.layout.layout_synced_horizontal_scroll_veiw,
            this,
            true,
            null
        )

        binding.scrollView.setOnScrollChangeListener(ScrollChangeHandler(this, 1));
    }

    fun clearRows() {
        binding.leftFrame.removeAllViews()
        binding.rightFrame.removeAllViews()
    }

    fun scrollToChild(row: View, childView: View) {

        // Rows narrower than the visible scroll width have nothing to scroll, so the call does
        // nothing.
        if(row.width < binding.scrollView.width) return

        val parent =
            if(binding.leftFrame.width > binding.rightFrame.width) binding.leftFrame
            else binding.rightFrame

        // A row narrower than the wider frame has its child's center scaled up by frame width over
        // row width. For example, frame 1000, row 500, child left 100 and width 40 give
        // 1000/500*120 = 240.
        val xPos = if(row.width < parent.width) {
            (parent.width.toFloat() / row.width * (childView.width.div(2) + childView.left))
        }else{
            childView.left.toFloat() + childView.width.div(2)
        }

        // Subtracting half the viewport width puts the child's center mid-screen. For example,
        // xPos 240 in a 200-wide view scrolls to 140.
        val margin = xPos - (binding.scrollView.width.div(2))

        binding.scrollView.apply {
            smoothScrollTo(margin.toInt(), 0)
        }

    }

    fun getFirstRow(): FrameLayout {
        return binding.leftFrame
    }

    fun getSecondRow(): FrameLayout {
        return binding.rightFrame
    }

    /**
     * Replaces whatever the frame held, so the setter leaves it with just this view.
     */
    fun setFirstRow(view: View) {
        binding.leftFrame.removeAllViews()
        binding.leftFrame.addView(view)
    }

    fun setSecondRow(view: View) {
        binding.rightFrame.removeAllViews()
        binding.rightFrame.addView(view)
    }
}
