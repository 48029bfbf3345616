/*
 * A product entry in the MireTec list. It reports the PRODUCT view type and, when clicked, sends a
 * CATEGORY_BEST template action through its EntityEventListener.
 */
package app.miretec

import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import home.mapper.ClickableItem
import jt0.ProductItemWithState
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.home.recommend.item.miretec.item.product.MireTecListViewType
import app.home.action.HomeAction

class MireTecProductItem(
    val category: ProductItemWithState,
    val index: Int,
    val sectionId: Int,
    val name: String,
    val imageUrl: String,
    val clickHandler: EntityEventListener
) : ViewTypedItem<MireTecListViewType>, ClickableItem {

    override val viewType: Int get() = MireTecListViewType.PRODUCT.ordinal

    override fun onClick() = sendClickEvent()

    fun sendClickEvent() {
        // The fields map across as follows: sectionId fills both index and id (as a Long), and
        // name becomes title. imageUrl goes to subTitle, shopName to content and badge to
        // category. The item's own index becomes position.
        clickHandler.onEntityUpdated(
            HomeAction.TemplateAction(
                type = TemplateType.CATEGORY_BEST,
                product = category,
                index = sectionId,
                id = sectionId.toLong(),
                title = name,
                subTitle = imageUrl,
                content = category.shopName,
                category = category.badge,
                position = index
            )
        )
    }
}
