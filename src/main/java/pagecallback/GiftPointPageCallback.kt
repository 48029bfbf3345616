package pagecallback

import androidx.viewpager2.widget.ViewPager2
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity

/**
 * Page listener of the gift point screen's send/receive pager: the selected page sets the point type that the
 * screen's tracker logs under (BrireToActionHandler.pointType, read when a Dismiss is logged and set nowhere else).
 */
class GiftPointPageCallback(val activity: BrireToActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        BrireToType.values().firstOrNull { it.tabIndex == position }?.let { activity.brireToTracker.pointType = it }
    }
}
