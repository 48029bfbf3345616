// Used by CameraPreviewActivity.
package ly.img.android.pesdk.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A panel that slides up into view with [expand] and back down out of view with [collapse]; it is
 * gone while collapsed.
 */
class ExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** True while the panel is open or opening. */
    var isExpanded = false
        private set

    fun expand() {
        isExpanded = true
        animate().cancel()
        visibility = VISIBLE
        // A panel that was gone has no height yet, so it starts just below its own position.
        if (translationY == 0f && height > 0) {
            translationY = height.toFloat()
        }
        animate().translationY(0f).setDuration(ANIMATION_DURATION).setListener(null).start()
    }

    fun collapse() {
        isExpanded = false
        animate().cancel()
        animate().translationY(height.toFloat()).setDuration(ANIMATION_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // An expand that started meanwhile keeps the panel visible.
                    if (!isExpanded) {
                        visibility = GONE
                    }
                }
            })
            .start()
    }

    companion object {
        private const val ANIMATION_DURATION = 300L
    }
}
