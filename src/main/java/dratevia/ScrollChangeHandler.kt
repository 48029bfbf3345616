/*
 * A scroll listener whose behaviour is chosen by kind. Kind 0 treats the target as
 * ArtistMainActivity and, on every scroll, moves the pager to the LOYALTY page if that tab is
 * visible. Any other kind treats the target as a SyncedHorizontalScrollView and shifts its
 * narrower frame as the content scrolls.
 */
package dratevia

import android.view.KeyEvent
import android.view.View
import kotlin.math.min
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.common.horizontal.SyncedHorizontalScrollView

class ScrollChangeHandler(
    val target: KeyEvent.Callback,
    val kind: Int
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            0 -> {
                (target as ArtistMainActivity).apply {
                    val loyaltyIndex = visibleTabs.indexOf(ArtistMainTabs.LOYALTY)
                    if (loyaltyIndex >= 0) {
                        // The page change is posted to the coordinator layout, so it runs after
                        // this scroll callback returns.
                        binding.coordinatorLayout.post {
                            binding.viewPager.setCurrentItem(loyaltyIndex, true)
                        }
                    }
                }
            }
            else -> {
                (target as SyncedHorizontalScrollView).apply {
                    // The wider frame is the header and the narrower one is the body; when the
                    // widths are equal the block below is skipped.
                    val header = if (binding.leftFrame.width <= binding.rightFrame.width) binding.rightFrame else binding.leftFrame
                    val body = if (binding.leftFrame.width <= binding.rightFrame.width) binding.leftFrame else binding.rightFrame

                    val distance = header.width - view.width

                    // Shift the narrower frame in step with the scroll position
                    if (header.width != body.width && distance > 0) {
                        val shadowOffset = header.width - body.width
                        // Example with header 500, body 300 and view 400: distance is 100 and
                        // shadowOffset is 200, giving min(scrollX, 100). With header 600, body 450
                        // and view 400, a scrollX of 100 gives 150 - 100/200*150 = 75, and a
                        // scrollX of 200 gives 150.
                        body.translationX = if (body.width < view.width) {
                            min(scrollX, shadowOffset - (view.width - body.width)).toFloat()
                        } else {
                            shadowOffset - (distance - scrollX).toFloat() / distance * shadowOffset
                        }
                    }
                }
            }
        }
    }
}
