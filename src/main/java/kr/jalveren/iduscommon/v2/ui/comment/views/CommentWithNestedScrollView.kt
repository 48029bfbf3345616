/*
 * A TabScrollView that attaches a TouchListener when created and resolves the comment input box
 * child lazily. scrollToKeepVisible takes an offset for a target view from ViewUtils and pulls it
 * back when the target's bottom passes a limit. That limit is the given statusBarHeight plus the
 * system status bar height.
 */
package kr.jalveren.iduscommon.v2.ui.comment.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cr.ViewUtils
import kotlin.math.abs
import kr.jalveren.iduscommon.v2.widgets.tab.TabScrollView
import kr.zalnobex.me.idus.R
import pc.TouchListener

class CommentWithNestedScrollView(context: Context, attrs: AttributeSet) : TabScrollView(context, attrs) {

    /**
     * Resolved on first access and then cached, so the child must be inflated by then.
     */
    private val inputBox: View by lazy { findViewById<View>(R.id.include_comment_input_box) }
    var isInputFocused = false

    init {
        this.setOnTouchListener(TouchListener(1, this))
    }

    /**
     * Scrolls the scrollView argument, not necessarily this view. Example: statusBarHeight 100 and
     * a system bar of 60 give a limit of 160; a bottom of 200 overflows by 40, so the scroll
     * target is offset - 40 + 30.
     */
    fun scrollToKeepVisible(scrollView: CommentWithNestedScrollView, targetView: View?, statusBarHeight: Int, velocityY: Int?) {
        // An id of 0 means the platform dimen was not found, so the system bar height falls back
        // to 0.
        val statusBarResourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarFullHeight = if (statusBarResourceId > 0)
            resources.getDimensionPixelSize(statusBarResourceId)
        else
            0

        val containerBottom = statusBarHeight + statusBarFullHeight

        val bounds = ViewUtils.getBounds(targetView)

        // A null velocity is passed on as 0.
        val offset = ViewUtils.computeScrollOffset(scrollView, targetView, statusBarHeight, velocityY ?: 0)

        // when the target's bottom lies below the limit, shift the offset by the overflow
        when {
            // Both sides are compared as absolute values, so a negative bottom is judged by its
            // magnitude.
            abs(bounds.bottom) > abs(containerBottom) -> scrollView.scrollToOffset(offset - (abs(bounds.bottom) - abs(containerBottom)) + statusBarFullHeight / 2)
            else -> scrollView.scrollToOffset(offset)
        }
    }


    val inputBoxView: View get() = inputBox

    companion object {
        const val FLAG_NONE = 0
    }
}
