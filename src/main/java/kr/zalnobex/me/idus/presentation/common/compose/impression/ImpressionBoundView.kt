package kr.zalnobex.me.idus.presentation.common.compose.impression

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import lifecycle.json.ItemSource

/**
 * Marker view placed in an item layout that reports the item's impression. While attached it
 * checks how much of itself is shown inside the parent bound view (the view tagged with the
 * trackable's impressionKey; the window when no view has that tag). Each time it becomes visible
 * by at least half its width and half its height, the trackable's release() is called once.
 *
 * In [VisibilityDetectionMode.Handler] mode a check is posted after each layout pass and scroll
 * change; in [VisibilityDetectionMode.ViewTreeObserver] mode it runs before every frame.
 */
class ImpressionBoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var trackable: ItemSource? = null
    private var detectionMode = VisibilityDetectionMode.Handler

    /** Last reported state; the callback fires only when it turns from false to true. */
    private var visible = false

    private val checkRunnable = Runnable { checkVisibility() }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { postCheck() }

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { postCheck() }

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        checkVisibility()
        // Only observes, so the frame is always drawn.
        true
    }

    /**
     * A new trackable starts as not yet visible, so it gets its own impression when shown.
     */
    fun setImpressionTrackable(trackable: ItemSource?) {
        if (this.trackable === trackable) return
        this.trackable = trackable
        visible = false
        postCheck()
    }

    fun setVisibilityDetectionMode(mode: VisibilityDetectionMode) {
        if (detectionMode == mode) return
        if (isAttachedToWindow) removeListeners()
        detectionMode = mode
        if (isAttachedToWindow) addListeners()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addListeners()
        postCheck()
    }

    override fun onDetachedFromWindow() {
        removeListeners()
        removeCallbacks(checkRunnable)
        // A view that comes back (a recycled list row) is reported again once it is shown.
        visible = false
        super.onDetachedFromWindow()
    }

    private fun addListeners() {
        val observer = viewTreeObserver
        when (detectionMode) {
            VisibilityDetectionMode.Handler -> {
                observer.addOnGlobalLayoutListener(layoutListener)
                observer.addOnScrollChangedListener(scrollListener)
            }
            VisibilityDetectionMode.ViewTreeObserver -> observer.addOnPreDrawListener(preDrawListener)
        }
    }

    private fun removeListeners() {
        val observer = viewTreeObserver
        when (detectionMode) {
            VisibilityDetectionMode.Handler -> {
                observer.removeOnGlobalLayoutListener(layoutListener)
                observer.removeOnScrollChangedListener(scrollListener)
            }
            VisibilityDetectionMode.ViewTreeObserver -> observer.removeOnPreDrawListener(preDrawListener)
        }
    }

    /** Replaces a pending check, so a burst of scroll events leads to one check. */
    private fun postCheck() {
        removeCallbacks(checkRunnable)
        post(checkRunnable)
    }

    private fun checkVisibility() {
        val target = trackable ?: return
        // A view without size or outside a window cannot be seen, and nothing is reported.
        if (!isAttachedToWindow || width <= 0 || height <= 0) return

        val visibleRect = Rect()
        var shown = isShown && getGlobalVisibleRect(visibleRect)
        if (shown) {
            val parentBoundView = rootView.findViewWithTag<View>(target.impressionKey)
            if (parentBoundView != null) {
                val parentRect = Rect()
                shown = parentBoundView.getGlobalVisibleRect(parentRect) && visibleRect.intersect(parentRect)
            }
        }
        // For example a 100 by 200 view showing 100 by 80 is 40 percent visible in height, which
        // is under the threshold.
        shown = shown &&
            visibleRect.width() >= width * VISIBLE_THRESHOLD &&
            visibleRect.height() >= height * VISIBLE_THRESHOLD

        if (shown != visible) {
            visible = shown
            if (shown) target.release()
        }
    }

    companion object {
        /** Share of the width and of the height that must be shown, as in the list impression logger. */
        private const val VISIBLE_THRESHOLD = 0.5f
    }
}
