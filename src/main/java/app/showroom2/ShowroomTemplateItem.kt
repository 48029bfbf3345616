/*
 * Item of the showroom template list. A click turns its template and place in the list into a
 * SHOWROOM_TIME template action and hands it to eventLogger.
 */
package app.showroom2

import app.event3.EntityEventListener
import app.home.action.HomeAction
import app.profile.ProfileSummary
import jt0.BaseItem
import home.mapper.ClickableItem
import kr.zalnobex.me.idus.api.model.main.TemplateType

class ShowroomTemplateItem(
    val position: Int,
    val template: BaseItem,
    val imageInfo: ProfileSummary,
    val isLast: Boolean,
    val pageIndex: Int,
    val itemCount: Int,
    val eventLogger: EntityEventListener,
) : ClickableItem {
    override fun onClick() {
        // Inside with, this is template, so badge is the template's badge and is reported as the
        // category.
        with(template) {
            HomeAction.TemplateAction(
                TemplateType.SHOWROOM_TIME,
                product = this,
                count = itemCount,
                category = badge,
                index = pageIndex,
                position = position
            ).also {
                eventLogger.onEntityUpdated(it)
            }
        }
    }
}
