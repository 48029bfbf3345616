package it0

import app.home.action.HomeAction
import jt0.BaseItem
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import home.mapper.ClickableItem
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.newproduct.ad.item.AdNewProductRecommendListViewType

// The constructor app/feed/home/NewProductRecommendMapper calls: id is the row's index in the response.
class NewProductAdItem(
    val id: Int,
    val templateId: Int,
    val product: BaseItem,
    val adSessionId: String,
    val requestId: String,
    val adType: String?,
    val artistId: String?,
    val productLogDetail: String?,
    val viewModel: EntityEventListener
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
            type = TemplateType.AD_NEWPRODUCT_RECOMMEND,
            product = product,
            index = id,
            aid = categoryId,
            name = product.title,
            imageUrl = imageUrl,
            position = id,
            caption = caption,
            badge = product.badge
        )

        viewModel.onEntityUpdated(action)
    }
}
