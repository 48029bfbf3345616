/*
 * Keeps a scrolling view's bottom padding equal to the app bar's total scroll range plus its
 * current top offset. The padding is recomputed each time a dependency changes.
 */
package kr.zalnobex.me.idus.v2.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixScrollingFooterBehavior : AppBarLayout.ScrollingViewBehavior {
    private var appBarLayout: AppBarLayout? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor() : super()

    override fun onDependentViewChanged(parent: CoordinatorLayout, view: View, dependency: View): Boolean {
        // Keeps the first dependency that is an AppBarLayout; until one arrives, the field stays
        // null and later calls try again.
        if (appBarLayout == null) {
            appBarLayout = dependency as? AppBarLayout
        }

        // The base behavior positions the view first, and only the padding is adjusted after it.
        super.onDependentViewChanged(parent, view, dependency)
        val appBar = appBarLayout
        // Without an app bar the footer padding falls back to 0
        val targetPadding = (appBar?.totalScrollRange ?: 0) + (appBar?.top ?: 0)
        // For example, a scroll range of 168 and a top of -56 give a padding of 112. The method
        // returns true only when the padding changes, which tells the parent that the view
        // changed.
        return if (targetPadding != view.paddingBottom) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, targetPadding)
            view.requestLayout()
            true
        } else {
            false
        }
    }
}
