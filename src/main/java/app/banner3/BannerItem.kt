/*
 * UI event for banners; TypedBanner carries a banner's position and its BannerType.
 */
package app.banner3

import app.event.UiEvent
import kr.zalnobex.me.idus.presentation.banner.item.BannerType

sealed class BannerItem : UiEvent() {
    class TypedBanner(
        val position: Int,
        val bannerType: BannerType,
    ) : BannerItem()
}
