/*
 * Holds one undiscovered-ad recommendation and, when it is clicked, reports it to the injected
 * listener as a template action.
 */
package home.recommend.group

import app.home.action.HomeAction
import home.mapper.ClickableItem
import app.event3.EntityEventListener
import jt0.BaseItem
import kr.zalnobex.me.idus.api.model.main.TemplateType

class AdUndiscoveredRecommendItem(
    val position: Int,
    val count: Int,
    val keyword: String,
    val linkUrl: String,
    val title: String,
    val trackingData: BaseItem,
    @JvmField val actionHandler: EntityEventListener
) : ClickableItem {
    /**
     * Sends count as count, keyword as query and linkUrl as url, with index fixed at 0 and the
     * type set to AD_UNDISCOVERED_RECOMMEND.
     */
    override fun onClick() {
        actionHandler.onEntityUpdated(
            HomeAction.TemplateAction(
                type = TemplateType.AD_UNDISCOVERED_RECOMMEND,
                product = trackingData,
                count = count,

                position = position,
                query = keyword,
                url = linkUrl,
                index = 0
            )
        )
    }
}
