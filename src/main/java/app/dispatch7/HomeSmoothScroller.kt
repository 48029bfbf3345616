package app.dispatch7

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import app.ui.magazine.dpToPx
import androidx.fragment.app.Fragment

/**
 * 스크롤을 추가하는 클래스.
 *
 * 사전에 지정한 슬로우 스크롤 파라미터를 제공하기 위해 사용
 */
class HomeSmoothScroller(
    val fragment: Fragment, // the home recommend tab; only its context is read
    context: Context
) : LinearSmoothScroller(context) {
    /**
     * SNAP_TO_END lines the target's bottom up with the list's bottom edge.
     */
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_END
    }

    /**
     * Four times the default time per pixel, so the scroll runs at a quarter of the default speed.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return SPEED_SCALE * super.calculateSpeedPerPixel(displayMetrics)
    }

    /**
     * Adds 20dp in pixels to the distance; if the fragment is detached and has no context, no
     * extra offset is added.
     */
    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        return super.calculateDyToMakeVisible(view, snapPreference) +
                (fragment.context?.run {
                    dpToPx(dp = TOP_MARGIN)
                } ?: 0)
    }

    companion object {

        private const val SPEED_SCALE = 4

        private const val TOP_MARGIN = 20
    }
}
