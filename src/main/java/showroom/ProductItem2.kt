/*
 * Represents one product cell in the showroom list; its view type routes it to ProductViewHolder,
 * and a click becomes a showroom TemplateAction sent to eventLogger.
 */
package showroom

import app.event3.EntityEventListener
import app.home.action.HomeAction
import app.profile.ProfileSummary
import app.ui.list2.ViewTypedItem
import home.mapper.ClickableItem
import jt0.BaseItem
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.showroom.item.ShowroomListViewType

class ProductItem2(
    val productId: Int,
    val visible: Boolean,
    val showroomItem: BaseItem,
    val productInfo: ProfileSummary,
    val columnCount: Int,
    val rowIndex: Int,
    val sectionId: Int,
    val titleColor: Int,
    val eventLogger: EntityEventListener
) : ViewTypedItem<ShowroomListViewType>, ClickableItem {

    override val viewType: Int get() = ShowroomListViewType.PRODUCT.ordinal
    override fun onClick() {
        // The constructor values pass through unchanged: sectionId goes in as position, rowIndex
        // as index, titleColor as count, the base item's badge as tag, and productId, widened to
        // Long, as id.
        eventLogger.onEntityUpdated(
            HomeAction.TemplateAction(
                type = TemplateType.SHOWROOM,
                product = showroomItem,
                position = sectionId,
                index = rowIndex,
                count = titleColor,
                tag = showroomItem.badge,
                id = productId.toLong(),
                flag = visible
            )
        )
    }
}
