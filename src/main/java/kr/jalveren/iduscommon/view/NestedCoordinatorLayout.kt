/*
 * CoordinatorLayout that is both a nested scrolling parent for its children and a nested scrolling
 * child of its own parent. Each parent callback that forwards first runs the CoordinatorLayout
 * handling, so behaviors react, then passes the same values outward through a
 * NestedScrollingChildHelper. Pre-scroll reports the sum of what this layout and the outer parent
 * took, and a start succeeds if either side accepts. Untyped callbacks route to the typed ones
 * with type 0, and every helper call that takes a type uses 0.
 */
package kr.jalveren.iduscommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

class NestedCoordinatorLayout(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout(context, attrs, 0), NestedScrollingChild {

    /**
     * Holds the link to the outer parent; every child-side method delegates to it.
     */
    private val nestedScrollingHelper = NestedScrollingChildHelper(this)

    init {
        // Helper dispatch does nothing unless enabled, so it is switched on at construction.
        isNestedScrollingEnabled = true
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingHelper.isNestedScrollingEnabled
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val result = super.onStartNestedScroll(child, target, axes, type)

        // startNestedScroll is the left operand, so the outer parent is asked even when this
        // layout's behaviors decline.
        return startNestedScroll(axes) || result
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val myConsumed = IntArray(2)
        val parentConsumed = IntArray(2)

        // Both this layout and the outer parent are offered the full dx and dy; e.g. dy 30 with 10
        // taken here and 20 outside reports 30 consumed.
        super.onNestedPreScroll(target, dx, dy, myConsumed, type)

        dispatchNestedPreScroll(dx, dy, parentConsumed, null)
        consumed[0] = myConsumed[0] + parentConsumed[0]
        consumed[1] = myConsumed[1] + parentConsumed[1]
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)

        stopNestedScroll()
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        // The consumed and leftover distances go to the outer parent after the behaviors see them,
        // and the helper's return value is ignored.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // The typed overload already starts the outward scroll, so it is started a second time
        // here.
        val result = onStartNestedScroll(child, target, axes, 0)

        return startNestedScroll(axes) || result
    }

    override fun onStopNestedScroll(target: View) {
        // The typed overload already stops the outward scroll; this stop repeats it.
        onStopNestedScroll(target, 0)

        stopNestedScroll()
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        val myConsumed = IntArray(2)
        val parentConsumed = IntArray(2)

        super.onNestedPreScroll(target, dx, dy, myConsumed)

        dispatchNestedPreScroll(dx, dy, parentConsumed, null)
        consumed[0] = myConsumed[0] + parentConsumed[0]
        consumed[1] = myConsumed[1] + parentConsumed[1]
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val result = super.onNestedPreFling(target, velocityX, velocityY)

        // The outer parent is always asked first, and the fling is claimed if either it or this
        // layout's behaviors claim it.
        return dispatchNestedPreFling(velocityX, velocityY) || result
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // The behaviors' result is discarded, so only the outer parent's answer is returned.
        super.onNestedFling(target, velocityX, velocityY, consumed)

        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        // Type 0 is the touch type, so scrolls are reported outward as touch scrolls whatever
        // their source type.
        return nestedScrollingHelper.startNestedScroll(axes, 0)
    }

    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll(0)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent(0)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }


    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }
}
