/*
 * A CoordinatorLayout that is both a nested-scroll parent and a nested-scroll child, so a scroll
 * from an inner scrolling view passes through this layout's behaviors and then goes on to the next
 * nested-scrolling ancestor. Starting a nested scroll also starts one with the ancestor. Each
 * pre-scroll is split between the behaviors and the ancestor, and the two results are summed.
 * Scrolls, flings and stops are passed up after the behaviors see them. All outgoing calls go
 * through one helper fixed to ViewCompat.TYPE_TOUCH, and the untyped overloads route into the
 * typed ones.
 */
package kr.zalnobex.me.idus.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * 자식 뷰의 중첩 스크롤을 처리한 뒤 상위 부모에게도 전달하는 CoordinatorLayout
 */
class NestedCoordinatorLayout(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout(context, attrs, 0), NestedScrollingChild {

    /**
     * Holds the child-side state: the enabled flag and the ancestor that accepted the current
     * touch-type nested scroll. Every dispatch below reads that ancestor from here.
     */
    private val nestedScrollingHelper = NestedScrollingChildHelper(this)

    /**
     * This block must stay below the helper declaration, because the setter override writes into
     * the helper and Kotlin runs initializers in declaration order.
     */
    init {
        isNestedScrollingEnabled = true
    }

    /**
     * Returns the ancestor's answer, or false when no ancestor accepted the scroll.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * The ancestor is always told TYPE_TOUCH, even when the incoming scroll was non-touch.
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(
            dx,
            dy,
            consumed,
            offsetInWindow,
            ViewCompat.TYPE_TOUCH
        )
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
            offsetInWindow,
            ViewCompat.TYPE_TOUCH
        )
    }

    /**
     * Only the touch-type parent is checked, matching the type every dispatch uses.
     */
    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    /**
     * Whatever the incoming type is, this ends the ancestor's touch-type scroll.
     */
    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        stopNestedScroll()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingHelper.isNestedScrollingEnabled
    }

    /**
     * The caller's consumed array is overwritten, not added to. The ancestor is offered the full
     * dx/dy, not what is left after the behaviors. For example, with dy=30, if the behaviors take
     * 10 and the ancestor takes 15, consumed[1] becomes 25.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Slot 0 holds the amount this layout's behaviors consume and slot 1 holds the amount
        // consumed by the outer parent.
        val consumedArray = Array(2) { IntArray(2) }

        // Behaviors run first, so they react before the ancestor moves.
        super.onNestedPreScroll(target, dx, dy, consumedArray[0], type)
        dispatchNestedPreScroll(dx, dy, consumedArray[1], null)

        consumed[0] = consumedArray[0][0] + consumedArray[1][0]
        consumed[1] = consumedArray[0][1] + consumedArray[1][1]
    }

    /**
     * The ancestor gets the same consumed and unconsumed values that came in, not values adjusted
     * by this layout's behaviors.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val isSupported = super.onStartNestedScroll(child, target, axes, type)

        // startNestedScroll runs before the `or`, so the ancestor is always asked. If the
        // behaviors decline but the ancestor accepts, this returns true, and this layout keeps
        // receiving the scroll so it can relay it.
        return startNestedScroll(axes) or isSupported
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // The behaviors' result is dropped, and the caller sees only the ancestor's answer.
        super.onNestedFling(target, velocityX, velocityY, consumed)

        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val isConsumed = super.onNestedPreFling(target, velocityX, velocityY)

        // True if either the ancestor or the behaviors took the pre-fling.
        return dispatchNestedPreFling(velocityX, velocityY) or isConsumed
    }

    /**
     * Entry point for the untyped callbacks. It goes through the typed overload with TYPE_TOUCH
     * and then sums the two consumed arrays the same way.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        val consumedArray = Array(2) { IntArray(2) }

        onNestedPreScroll(target, dx, dy, consumedArray[0], ViewCompat.TYPE_TOUCH)
        dispatchNestedPreScroll(dx, dy, consumedArray[1], null)

        consumed[0] = consumedArray[0][0] + consumedArray[1][0]
        consumed[1] = consumedArray[0][1] + consumedArray[1][1]
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH)
        // This call reaches the outer parent after the typed onNestedScroll call, which dispatches again. So
        // the outer parent can receive this scroll twice.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // Kotlin's `or` evaluates both sides, so the ancestor is asked even when the behaviors
        // already accepted.
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH) or startNestedScroll(axes)
    }

    override fun onStopNestedScroll(target: View) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH)
        // This repeats the stop already made inside the typed onStopNestedScroll. Stopping the touch type twice goes to the
        // same helper.
        stopNestedScroll()
    }

    /**
     * The flag lives only in the helper, and isNestedScrollingEnabled reads it back from there.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        // Returns false when no ancestor accepts the given axes, and later dispatches then do
        // nothing.
        return nestedScrollingHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

}
