/*
 * Wraps a Banner and its event listener as one list item.
 */
package app.banner4

import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.bannerlist.view.BannerListViewType

class BannerListItem(
    val banner: Banner,
    val listener: EntityEventListener
) : ViewTypedItem<BannerListViewType> {
    /**
     * Always the ordinal of BANNER_ITEM, whatever the banner holds.
     */
    override val viewType: Int
        get() = BannerListViewType.BANNER_ITEM.ordinal
}
