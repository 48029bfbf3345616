/*
 * Represents one product card in the related product list; its view type selects the product
 * holder, and a click reports the card's data to the action handler as a template action.
 */
package app.home.relatedproduct

import home.mapper.ClickableItem
import app.home.action.HomeAction.TemplateAction
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import jt0.BaseItem
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.item.RelatedProductListViewType

class RelatedProductItem(
    val productId: Int,
    val position: Int,
    val title: String,
    val productName: String,
    val priceText: String,
    val productModel: BaseItem,
    val actionHandler : EntityEventListener
) : ViewTypedItem<RelatedProductListViewType>, ClickableItem {
    override val viewType: Int
        get() = RelatedProductListViewType.PRODUCT.ordinal

    /**
     * Sends a RECENT_RECOMMEND action carrying productId as index, productName as subtitle and
     * priceText as content.
     */
    override fun onClick() {
        actionHandler.onEntityUpdated(
            TemplateAction(
                type = TemplateType.RECENT_RECOMMEND,
                product = productModel,
                index = productId,
                position = position,
                subTitle = productName,
                content = priceText,
                title = title
            )
        )
    }
}
