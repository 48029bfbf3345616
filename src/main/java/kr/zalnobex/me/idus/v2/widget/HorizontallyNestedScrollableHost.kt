/*
 * Keeps drags inside this container with a horizontally scrolling child when it sits in a
 * vertically scrolling parent. On touch down it blocks the parent from intercepting; once a move
 * passes the touch slop, it lets the parent take over only if the halved vertical distance exceeds
 * the horizontal one. The actual interception decision is left to FrameLayout.
 */
package kr.zalnobex.me.idus.v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class HorizontallyNestedScrollableHost : FrameLayout {

    var startX = 0F
    var startY = 0F

    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                // Blocked at once so the parent cannot claim the gesture before its direction is
                // known.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = e.x - startX
                val deltaY = e.y - startY
                val x = abs(deltaX)
                // Vertical movement counts half, so mostly horizontal drags stay with this child
                val y = abs(deltaY) * 0.5F
                if (x > touchSlop || y > touchSlop) {
                    // For example, dx 20 and dy 30 give y 15, so the parent stays blocked; dy 50
                    // gives y 25, which is more than 20, so the parent may intercept.
                    parent.requestDisallowInterceptTouchEvent(y <= x)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
