package linebanner

import kr.jalveren.clazz.online.client.api.model.banner.Banner
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler

/**
 * The banners of a home banner row and the auto-scroll handler that turns its pager while the row shows (set by the
 * row when it shows two or more banners). [release] stops the scrolling when the home's contents are replaced.
 */
class BannerHolder(val items: List<Banner>) {
    var autoScrollHandler: BannerAutoScrollHandler? = null

    fun release() {
        autoScrollHandler?.job?.cancel()
        autoScrollHandler?.viewPager = null
        autoScrollHandler = null
    }
}
