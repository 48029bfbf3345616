/*
 * Whenever a page is selected, this refreshes the activity's video ids. It then logs a clip
 * impression through the player manager for that page's video, but only when its id differs from
 * lastVideoId.
 */
package app.ui

import androidx.viewpager2.widget.ViewPager2
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity

/**
 * 쇼츠 페이지 변경 콜백
 */
class ShortsPageChangeCallback(
  private val activity: ShortsPlayerActivity,
) : ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    activity.run {
      syncVideoIds()
      
      // syncVideoIds has already run at this point. Positions out of range and unloaded items, for
      // which peek gives null, log nothing.
      if (position < 0 || position >= adapter.itemCount) return@run

      val item = adapter.peek(position)
        ?: return@run
      val videoItemId = item.videoItemViewModel.id

      if (lastVideoId != videoItemId) {
        lastVideoId = videoItemId
        playerManager.logClipImpression(videoItemId)
      }
    }
  }
}
