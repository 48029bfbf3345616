/*
 * Keeps a scrolling child's bottom padding equal to the app bar's scroll range plus its top, like
 * FixScrollingFooterBehavior, but lets nested scrolls clear it. fabScrollToTop acts as a flag: it
 * is looked up inside the child whenever a positive padding is applied, and while it is null a
 * nested scroll sets the padding to 0. A positive dyConsumed clears it, so the next nested scroll
 * drops the padding until an app bar change applies it again.
 */
package kr.zalnobex.me.idus.presentation.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import kr.zalnobex.me.idus.R

class NestedCoordinatorFixScrollBehavior : AppBarLayout.ScrollingViewBehavior {
    private var appBarLayout: AppBarLayout? = null
    private var fabScrollToTop: View? = null

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        if (appBarLayout == null) {
            appBarLayout = dependency as? AppBarLayout
        }

        super.onDependentViewChanged(parent, child, dependency)

        val paddingBottom = (appBarLayout?.totalScrollRange ?: 0) + (appBarLayout?.top ?: 0)

        if (paddingBottom != child.paddingBottom) {
            applyBottomPadding(paddingBottom, child)
            return true
        }

        return false
    }

    /**
     * Only a purely vertical start is accepted, so onNestedScroll is not called for this child on
     * any other axes.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = axes == ViewCompat.SCROLL_AXIS_VERTICAL

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        if (fabScrollToTop == null) {
            applyBottomPadding(0, child)
            return
        }

        if (dyConsumed > 0) {
            fabScrollToTop = null
        }
    }

    private fun applyBottomPadding(
        paddingBottom: Int,
        child: View
    ) {
        // With no fab_scroll_to_top inside the child the lookup gives null, so every nested scroll
        // resets the padding to 0.
        if (fabScrollToTop == null && paddingBottom > 0) {
            fabScrollToTop = child.findViewById(R.id.fab_scroll_to_top)
        }
        child.setPadding(
            child.paddingLeft,
            child.paddingTop,
            child.paddingRight,
            paddingBottom
        )
        child.requestLayout()
    }
}
