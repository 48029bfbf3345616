/*
 * Describes one recommended user. A click sends a USER_RECOMMEND template action, carrying the
 * user group and the labels, to the dispatcher.
 */
package app.home.userrecommend

import app.home.action.HomeAction
import app.event3.EntityEventListener
import home.mapper.ClickableItem
import jt0.BaseItem
import kr.zalnobex.me.idus.api.model.main.TemplateType

class UserRecommendItem(
    val index: Int,
    val rank: Int,
    val userId: String,
    val nickname: String,
    val subtitle: String,
    val userGroup: BaseItem,
    val dispatcher: EntityEventListener
) : ClickableItem {
    /**
     * Note the swap against the product item: rank goes into index and index into position, and
     * indexByHomeUnit is always 0.
     */
    override fun onClick() {
        dispatcher.onEntityUpdated(
            HomeAction.TemplateAction(
                type = TemplateType.USER_RECOMMEND,
                product = userGroup,
                index = rank,
                title = nickname,
                subTitle = subtitle,
                position = index,
                indexByHomeUnit = 0
            )
        )
    }
}
