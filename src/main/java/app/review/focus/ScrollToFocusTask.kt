package app.review.focus

import androidx.compose.ui.geometry.Rect as ScrollToFocusResult
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity

class ScrollToFocusTask(
    private val activity: ReviewWriteActivity,
    private val forward: Boolean,
    private val rect: ScrollToFocusResult
) : Runnable {
    override fun run() {
        val binding = activity.binding
        val offset = binding.composeView.top
        val margin = DimensionUtils.dpToPx(activity, 8)
        val scrollViewHeight = binding.scrollView.height
        // Forward aligns the top of the rect with the top of the scroll view; otherwise rect.bottom
        // plus an 8dp margin is aligned with its bottom.
        val absScrollY = if (forward) {
            offset + rect.top
        } else {
            offset + rect.bottom + margin - scrollViewHeight
        }
        val contentHeight = binding.scrollView.getChildAt(0).height - binding.scrollView.height
        // Content shorter than the viewport gives a negative range, which is clamped to zero.
        val maxScrollY = if (contentHeight < 0) {
            0
        } else {
            contentHeight
        }
        val targetScrollY = absScrollY.coerceIn(0f, maxScrollY.toFloat())
            .toInt()
        // Going backward never scrolls up; if the target is at or above the current position,
        // nothing happens.
        if (!forward && targetScrollY <= binding.scrollView.scrollY) {
            return
        }
        binding.scrollView.smoothScrollTo(0, targetScrollY)
    }
}
