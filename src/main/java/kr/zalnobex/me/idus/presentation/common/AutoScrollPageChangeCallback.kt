/*
 * Keeps a banner pager rotating: each time scrolling settles, it schedules a move to the next page
 * three seconds later on the handler's shared job, and that move's own settle schedules the next
 * one, while a user drag cancels the job.
 */
package kr.zalnobex.me.idus.presentation.common

import androidx.viewpager2.widget.ViewPager2
import app.util3.toBooleanOrFalse
import kotlinx.coroutines.delay
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler

class AutoScrollPageChangeCallback(
    private val handler: BannerAutoScrollHandler
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                // A job that is still active means a move is already pending, so no second one is
                // queued.
                if (handler.autoScrollJob?.isActive.toBooleanOrFalse()) return

                handler.autoScrollJob = handler.scope.launchWhenResumed {
                    delay(3000)

                    handler.viewPager?.currentItem?.let {
                        handler.viewPager?.setCurrentItem(it + 1, true)
                    }
                }
            }

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                handler.autoScrollJob?.cancel()
            }

            else -> {}
        }
    }
}
