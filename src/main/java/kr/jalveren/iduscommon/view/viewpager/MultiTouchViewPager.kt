/*
 * Wraps ViewPager touch handling so that an IllegalArgumentException thrown by the base class
 * while intercepting or handling a touch is caught, and the event is reported as not consumed.
 * Both overrides are final, so subclasses cannot get round the catch.
 */
package kr.jalveren.iduscommon.view.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

open class MultiTouchViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // ignored; the event is reported as not handled
        }

        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouchEvent(event: MotionEvent?): Boolean {
        try {
            return super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            // ignored; the event is reported as not handled
        }

        return false
    }
}
