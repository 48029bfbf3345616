/*
 * Makes a scrolling view under an AppBarLayout take bottom padding equal to the part of the app
 * bar still on screen, so its last content can be reached. For example, with totalScrollRange 200
 * and top -50 the padding becomes 150, and when the app bar is fully collapsed it becomes 0. The
 * fab field caches the scroll-to-top button once the padding is positive. While fab is null, any
 * nested pre-scroll resets the padding to 0.
 */
package kr.zalnobex.me.idus.v2.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kr.zalnobex.me.idus.R

class NestedCoordinatorFixScrollBehavior : AppBarLayout.ScrollingViewBehavior {

    private var appBarLayout: AppBarLayout? = null
    private var fab: FloatingActionButton? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor() : super()

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        // Accepts only a purely vertical nested scroll; a call that also has the horizontal axis
        // flag does not match.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // A cached fab is cleared on rightward dx, so the next pre-scroll resets the padding to 0.
        fab?.let {
            if (dx > 0) {
                fab = null
            }
        } ?: applyBottomPadding(child, 0)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, view: View, dependency: View): Boolean {
        // The first dependency that is an AppBarLayout is cached; if none ever is, both terms
        // below are 0 and the padding stays 0.
        if (appBarLayout == null) appBarLayout = dependency as? AppBarLayout
        super.onDependentViewChanged(parent, view, dependency)
        val bottomPadding = (appBarLayout?.totalScrollRange ?: 0) + (appBarLayout?.top ?: 0)
        val paddingChanged = bottomPadding != view.paddingBottom

        if (paddingChanged) {
            applyBottomPadding(view, bottomPadding)
        }
        // Returns true only when the padding was changed, which tells CoordinatorLayout that the
        // child's layout changed.
        return paddingChanged
    }


    private fun applyBottomPadding(view: View, bottomPadding: Int) {
        // The button is looked up inside the scrolling child only, and only when the padding is
        // positive and nothing is cached yet.
        if (fab == null && bottomPadding > 0) fab = view.findViewById(R.id.fab_scroll_to_top)
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            bottomPadding
        )
        view.requestLayout()
    }
}
