package home.giftbox

import app.event3.EntityEventListener
import app.home.action.HomeAction
import app.ui.list2.ViewTypedItem
import home.mapper.ClickableItem
import home.product.ProductItemWithKeywordState
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.giftbox.item.product.GiftBoxListViewType

/**
 * One product cell of the home gift box unit at [index] (zero-based) of the unit [templateId];
 * a tap goes to [listener] as a gift box template action with the selected keyword.
 */
class ImageTextViewModel(
    val product: ProductItemWithKeywordState,
    val index: Int,
    val templateId: Int,
    val listener: EntityEventListener
) : ViewTypedItem<GiftBoxListViewType>, ClickableItem {

    override val viewType: Int get() = GiftBoxListViewType.PRODUCT.ordinal

    override fun onClick() {
        listener.onEntityUpdated(
            HomeAction.TemplateAction(
                type = TemplateType.GIFT_BOX,
                product = product,
                index = templateId,
                position = index,
                query = product.keyword,
                id = product.keywordId.toLongOrNull()
            )
        )
    }
}
