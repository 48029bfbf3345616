/*
 * Carries one ad-session product cell. It reports the PRODUCT view type so the adapter inflates
 * the product layout, and it passes a click on to the injected EntityEventListener as a home
 * template action built from its constructor values.
 */
package home.recommend.adsession

import app.ui.list2.ViewTypedItem
import home.mapper.ClickableItem
import app.event3.EntityEventListener
import app.home.action.HomeAction
import jt0.BaseItem
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.adsessionrecommend.item.AdSessionRecommendListViewType

class AdSessionRecommendProductItem(
    val position: Int,
    val count: Int,
    val keyword: String,
    val linkUrl: String,
    val title: String,
    val trackingData: BaseItem,
    val actionHandler: EntityEventListener
) : ViewTypedItem<AdSessionRecommendListViewType>,
    ClickableItem {

    /**
     * Must stay the PRODUCT ordinal, because AdSessionRecommendAdapter maps this number back
     * through values() to choose the holder.
     */
    override val viewType: Int get() = AdSessionRecommendListViewType.PRODUCT.ordinal

    /**
     * Sends the click up as a template action. count, linkUrl and title travel in the
     * index, query and title slots.
     */
    override fun onClick() {
        // Tags the action with AD_SESSION_BASED_RECOMMEND and forwards trackingData as the
        // product, along with the item's position.
        actionHandler.onEntityUpdated(
            HomeAction.TemplateAction(
                type = TemplateType.AD_SESSION_BASED_RECOMMEND,
                product = trackingData,
                index = count,
                position = position,
                query = linkUrl,
                title = title
            )
        )
    }
}
