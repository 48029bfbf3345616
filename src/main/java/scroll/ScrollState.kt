package scroll

import androidx.databinding.ObservableInt

/**
 * The scroll state of a framed list (RecyclerFrameBindingBase and its implementation RecyclerFrameBinding):
 * setting [scrollPosition] smooth-scrolls the list to that position.
 */
class ScrollState {
    @JvmField val scrollPosition = ObservableInt()
}
