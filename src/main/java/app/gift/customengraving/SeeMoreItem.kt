/*
 * Models the see-more cell of the custom engraving list. A click sends the template, option,
 * category, title and maxLength to the dispatcher as one shop-template event. The title and
 * dispatcher are private and only onClick uses them.
 */
package app.gift.customengraving

import app.event3.EntityEventListener
import app.filter.ShopTemplateEvent
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.shop.item.customengraving.item.product.CustomEngravingListViewType
import app.showmore.StatefulViewModel

class SeeMoreItem(
    val templateId: Long,
    val optionId: Long?,
    val categoryId: Long?,
    private val title: String,
    override val width: Int,
    val maxLength: Int,
    private val dispatcher: EntityEventListener
) : ViewTypedItem<CustomEngravingListViewType>, StatefulViewModel {
    override val viewType: Int
        get() = CustomEngravingListViewType.SEE_MORE.ordinal

    override fun onClick() {
        val event = ShopTemplateEvent.GiftAction.GiftThird.GiftThirdSecond(
            templateId,
            optionId,
            categoryId,
            title,
            maxLength
        )
        dispatcher.onEntityUpdated(event)
    }
}
