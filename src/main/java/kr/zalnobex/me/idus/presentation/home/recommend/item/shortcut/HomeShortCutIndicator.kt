/*
 * Shows a horizontal scroll indicator for a RecyclerView. setRecyclerView first posts a step that
 * sizes the placeholder bar to the visible share of the content. It then adds a listener that
 * slides the bar as the list scrolls. scrollRatio and indicatorWidth are shared between these two
 * steps and stay 0 until the posted step runs.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.shortcut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.binding2.FrameBinding

import kr.zalnobex.me.idus.R

class HomeShortCutIndicator(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, DEFAULT_VALUE) {

    private fun RecyclerView.fitIndicator() {
        // Posted so that widths and the scroll range have been measured before they are read.
        this@HomeShortCutIndicator.rootView.post {
            val computedHorizontalRange = computeHorizontalScrollRange()
            // Turns content offset into bar travel: width 300 and range 900 give 300/600 = 0.5.
            scrollRatio = (width.toFloat() / (computedHorizontalRange - width))
            val layoutParams = binding.placeholder.layoutParams
            // The bar covers the visible fraction of the content: 300 * (300/900) = 100 px.
            val ratioWidth = width.toFloat() * (width.toFloat() / computedHorizontalRange)
            indicatorWidth = ratioWidth.toInt()
            layoutParams.width = indicatorWidth
        }
        this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Moves the indicator bar in proportion to the horizontal scroll offset.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scrollOffset = recyclerView.computeHorizontalScrollOffset().toFloat()
                // With ratio 0.5 and offset 400, start is 200, capped at this view's width minus
                // indicatorWidth.
                val marginStart = Math.min(
                    (scrollOffset * scrollRatio).toInt(),
                    this@HomeShortCutIndicator.width - indicatorWidth
                )
                // The end is start plus indicatorWidth, capped at this view's width.
                val marginEnd = Math.min(
                    (scrollOffset * scrollRatio).toInt() + indicatorWidth,
                    this@HomeShortCutIndicator.width
                )

                binding.placeholder.layout(
                    marginStart,
                    binding.placeholder.top,
                    marginEnd,
                    binding.placeholder.bottom
                )
            }
        })
    }

    private fun <V : ViewDataBinding> inflateViewBinding(layoutId: Int): V {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            layoutId,
            this,
            true
        )
    }

    /**
     * Inflated and attached to this frame during construction.
     */
    @JvmField val binding: FrameBinding =
        inflateViewBinding(R.layout.layout_home_short_cut_indicator)

    @JvmField var scrollRatio = 0f

    @JvmField var indicatorWidth = DEFAULT_VALUE

    /**
     * Each call adds another scroll listener, so two calls for one list register two listeners.
     */
    fun setRecyclerView(recyclerView: RecyclerView) {
        recyclerView.fitIndicator()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
