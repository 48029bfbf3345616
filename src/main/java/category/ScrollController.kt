package category

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls the category list so that the selected shortcut's first row lands at the top of the
 * list (set targetPosition, then hand it to the layout manager's startSmoothScroll).
 */
class ScrollController(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
