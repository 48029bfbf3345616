/*
 * Holds one banner row for a typed list: its id, image URL, optional background colour, banner
 * type and the listener it reports events to, and every instance reports the BANNER_ITEM view
 * type.
 */
package app.banner2

import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.banner.item.BannerType
import kr.zalnobex.me.idus.presentation.banner.view.CommonBannerType

data class BannerItemViewModel(
    val id: Int,
    val bannerUrl: String,
    val backgroundHexCode: String?,
    val bannerType: BannerType,
    val eventNotifier: EntityEventListener,
) : ViewTypedItem<CommonBannerType> {

    /**
     * The view type is the enum ordinal, so reordering CommonBannerType entries changes this
     * number.
     */
    override val viewType: Int
        get() = CommonBannerType.BANNER_ITEM.ordinal

    override fun toString(): String {
        // The written-out text labels the row CommonBannerItemViewModel, not this class's own
        // name.
        return "CommonBannerItemViewModel(id=" + id + ", bannerUrl=" + bannerUrl +
            ", backgroundHexCode=" + backgroundHexCode + ", bannerType=" + bannerType +
            ", eventNotifier=" + eventNotifier + ")"
    }
}
