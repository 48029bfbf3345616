/*
 * A frame layout that stops ancestors from taking horizontal swipes away from its child while
 * letting clearly vertical drags through. It never intercepts touches itself and only sets the
 * parent's disallow-intercept flag based on how far the touch has moved from where it started.
 */
package kr.zalnobex.me.idus.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

class HorizontallyNestedScrollableHost : FrameLayout {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            initialX = ev.x
            initialY = ev.y
            // Ancestors are blocked from the first touch until the direction of movement is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - initialX
            val dy = ev.y - initialY
            val scaledDx = Math.abs(dx) * 1f
            // Vertical distance counts half: dx 10 and dy 30 scale dy to 15, which reads as
            // vertical, while dx 20 and dy 30 read as horizontal.
            val scaledDy = Math.abs(dy) * .5f //세로 이동 감도 조절

            // While both scaled distances stay within the touch slop, the flag set on ACTION_DOWN
            // is left in place.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (scaledDy > scaledDx) {
                    // Gesture is vertical, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is horizontal, don't allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
