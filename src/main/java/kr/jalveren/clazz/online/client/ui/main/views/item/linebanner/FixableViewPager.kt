/*
 * Makes a pager whose swiping can be switched off: while pagingEnabled is false, both touch hooks
 * return false, so drags pass through. While it is true, the parent InfiniteViewPager handles them
 * as usual.
 */
package kr.jalveren.clazz.online.client.ui.main.views.item.linebanner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager

class FixableViewPager constructor(
    context: Context,
    attrs: AttributeSet?
) : InfiniteViewPager(context, attrs) {

    /**
     * Only these two touch overrides read this flag, so page changes made in code are not blocked
     * by it.
     */
    var pagingEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent) = pagingEnabled && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")  // ViewPager.onTouchEvent is overrode
    override fun onTouchEvent(event: MotionEvent) = pagingEnabled && super.onTouchEvent(event)
}
