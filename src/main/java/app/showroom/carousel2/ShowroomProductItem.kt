/*
 * Carousel product entry that carries its template, showroom id, header style, position, column
 * count, side paddings and event listener into data binding. Its view type is PRODUCT.ordinal,
 * which matches the PRODUCT branch in ShowroomCarouselAdapter.
 */
package app.showroom.carousel2

import engraving.EngravingStyle
import app.filter.TemplateState
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.carousel.item.ShowroomCarouselListViewType

class ShowroomProductItem(
        val template: TemplateState,
        val showRoomId: String,
        val header: EngravingStyle,
        val position: Int,
        val columnCount: Int,
        val leftPadding: Int,
        val rightPadding: Int,
        val action: EntityEventListener
) : ViewTypedItem<ShowroomCarouselListViewType> {
    override val viewType: Int
        get() = ShowroomCarouselListViewType.PRODUCT.ordinal
}
