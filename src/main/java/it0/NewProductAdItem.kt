package it0

import app.home.action.HomeAction
import jt0.BaseItem
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import home.mapper.ClickableItem
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.newproduct.ad.item.AdNewProductRecommendListViewType

class NewProductAdItem(
    val position: Int,
    val categoryId: Int,
    val product: BaseItem,
    val name: String,
    val imageUrl: String?,
    val caption: String,
    val link: String,
    val badge: String,
    val templateModel: EntityEventListener
) : ViewTypedItem<AdNewProductRecommendListViewType>, ClickableItem {

    /**
     * This ordinal is the viewType that RecommendListAdapter maps to NewProductAdHolder.
     */
    override val viewType: Int get() = AdNewProductRecommendListViewType.PRODUCT.ordinal

    /**
     * Forwards the click as a template action; categoryId is passed as aid, and position
     * identifies the item within the list.
     */
    override fun onClick() {
        val action = HomeAction.TemplateAction(
            templateType = TemplateType.AD_NEWPRODUCT_RECOMMEND,
            product = product,
            aid = categoryId,
            name = name,
            imageUrl = imageUrl,
            position = position,
            caption = caption,
            badge = badge
        )

        templateModel.onEntityUpdated(action)
    }
}
