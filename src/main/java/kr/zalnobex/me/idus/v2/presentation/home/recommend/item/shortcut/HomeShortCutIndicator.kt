/*
 * Shows a scroll indicator whose window view slides across the indicator in step with a horizontal
 * RecyclerView. setRecyclerView derives scrollRatio from measured widths once layout is done,
 * mapping the list's scroll offset onto the window's start position. A scroll listener then
 * recomputes that position on every scroll and places the window directly, clamped to the
 * indicator's width. setRecyclerView must be called once per list, because each call adds another
 * listener.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.shortcut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import databinding.LayoutHomeShortCutIndicatorBinding
import kotlin.math.min

internal class HomeShortCutIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private var itemWidth: Int = 0

    private var scrollRatio: Float = 0f

    private val binding: LayoutHomeShortCutIndicatorBinding =
        LayoutHomeShortCutIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRecyclerView(recyclerView: RecyclerView) {
        // Posted so that the widths are read after layout; before that they are still zero.
        rootView.post {
            itemWidth = binding.imageViewWindow.width
            // Example: list width 300, window 40 and scroll range 1200 give (300 - 40) / (1200 -
            // 300) ≈ 0.289.
            scrollRatio = ((recyclerView.width - itemWidth).toFloat() / (recyclerView.computeHorizontalScrollRange() - recyclerView.width))
            // Resets the window to the start of the track.
            binding.imageViewWindow.updateLayoutParams<LayoutParams> { marginStart = DEFAULT_POSITION }
        }

        recyclerView.h(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val currentPosition = recyclerView.computeHorizontalScrollOffset().toFloat()
                // Example: at the largest offset, 900, with ratio 0.289 this is 260.
                val startScrollOffset = (currentPosition * scrollRatio).toInt()
                // Clamped so that the window stays inside the indicator; with indicator width 100
                // and window 40, 260 becomes 60 and the end becomes 100.
                val startPosition = min(startScrollOffset, width - itemWidth)
                val endPosition = min(startScrollOffset + itemWidth, width)

                // Places the window by setting its bounds directly, keeping its current top and
                // bottom.
                binding.imageViewWindow.layout(
                    startPosition,
                    binding.imageViewWindow.top,
                    endPosition,
                    binding.imageViewWindow.bottom
                )
            }
        })
    }
}
