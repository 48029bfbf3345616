/*
 * The "see more" cell of the list, sized by its constructor; a click packs its item id, product
 * id, title and height into a template option event sent to the listener.
 */
package miretec

import app.filter.ShopTemplateEvent
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.gift.shop.item.miretec.item.product.MireTecListViewType
import app.showmore.StatefulViewModel

class MireTecSeeMoreItem(
    override val width: Int,
    val height: Int,
    val productId: Long?,
    val itemId: Long,
    val title: String,
    val listener: EntityEventListener
) : ViewTypedItem<MireTecListViewType>, StatefulViewModel {

    override val viewType: Int = MireTecListViewType.SEE_MORE.ordinal

    override fun onClick() {
        listener.onEntityUpdated(
            ShopTemplateEvent.TemplateAction.OptionAction.OptionSecond(itemId, productId, title, height)
        )
    }
}
