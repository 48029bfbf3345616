/*
 * Wraps ViewPager so that an IllegalArgumentException thrown while intercepting or handling a
 * touch event is swallowed, and the event is reported as not consumed.
 */
package kr.zalnobex.me.idus.common.widget.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

open class MultiTouchViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Returning false here lets the touch pass on to child views instead of crashing the
            // pager; final keeps subclasses from removing this guard.
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
