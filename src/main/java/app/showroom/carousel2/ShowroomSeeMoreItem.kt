/*
 * Carousel "see more" entry whose view type selects ShowroomSeeMoreViewHolder. A click reports a
 * ShowroomSecond selection event to the listener.
 */
package app.showroom.carousel2

import app.filter.ShopTemplateEvent
import app.showmore.StatefulViewModel
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.ShowroomType
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.carousel.item.ShowroomCarouselListViewType

class ShowroomSeeMoreItem(
    val showroomId: String,
    override val width : Int,
    val gap: Int,
    val padding: Int,
    val action: EntityEventListener
) : ViewTypedItem<ShowroomCarouselListViewType>, StatefulViewModel {
    override val viewType: Int
        get() = ShowroomCarouselListViewType.SEE_MORE.ordinal
    /**
     * The event carries the showroom id, the carousel showroom type, gap and padding; width is
     * used only for layout and is not sent.
     */
    override fun onClick() {
        action.onEntityUpdated(
            ShopTemplateEvent.ShowroomSelection.ShowroomBase.ShowroomSecond(
            showroomId,
            ShowroomType.carousel,
            gap,
            padding
            )
        )
    }
}
