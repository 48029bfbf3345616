/*
 * Trailing see-more cell of the theme list that always reports the SEE_MORE view type. A click
 * builds a survey step event from spanCount and itemId and passes it to
 * dispatcher.onEntityUpdated.
 */
package dornebex

import app.event3.EntityEventListener
import app.filter.ShopTemplateEvent
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.shop.item.occasion.theme.ZalvoRoViewType
import app.showmore.StatefulViewModel

class SeeMoreItem(
    val itemId: Long,
    val spanCount : Int,
    override val width: Int,
    val dispatcher: EntityEventListener
) : ViewTypedItem<ZalvoRoViewType>, StatefulViewModel {

    override val viewType: Int get()
            = ZalvoRoViewType.SEE_MORE.ordinal

    override fun onClick() {
        ShopTemplateEvent.SurveyAction.SurveyStep.SurveyStepBase.SurveyStepA(spanCount, itemId).run(dispatcher::onEntityUpdated)
    }
}
