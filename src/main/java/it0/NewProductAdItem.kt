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
            // The item's values go where HomeTemplateLogger's favourite log reads them (position/unit position, model_type,
            // is_survey, ad_type, product_log_detail), as in the v2 AdNewProductItem (unit position, model type, is-survey,
            // index, ad type, log detail).
            index = id,
            position = templateId,
            url = adSessionId,
            landing = requestId,
            category = adType,
            query = productLogDetail
        )

        viewModel.onEntityUpdated(action)
    }
}
