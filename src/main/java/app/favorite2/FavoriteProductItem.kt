package app.favorite2

import app.event3.EntityEventListener
import app.home.action.TemplateItem2
import home.mapper.SectionItem
import home.mapper.ClickableItem
import app.home.action.HomeAction
import kr.zalnobex.me.idus.api.model.main.TemplateType
import jt0.BaseItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.favorite.item.FavoriteListViewType

/**
 * One product of the home favorite unit: the product at [position] (zero-based) of the unit's
 * list, with the listener that gets its clicks and heart taps.
 */
class FavoriteProductItem(
    val product: BaseItem,
    var position: Int,
    override val template: TemplateItem2,
    val listener: EntityEventListener
) : SectionItem, ClickableItem {
    /** The id of the favorite unit this product belongs to. */
    val templateId: Int get() = template.templateId

    override val itemId: String get() = product.productUuid

    override val viewType: Int get() = FavoriteListViewType.PRODUCT.ordinal

    /**
     * The card's heart: the favourite unit's TemplateAction (product, its place in the unit, the unit's place in the home),
     * which HomeFeedViewModel turns into a like toggle and the home logger logs, as the list's other product rows do.
     */
    override fun onClick() {
        listener.onEntityUpdated(
            HomeAction.TemplateAction(
                type = TemplateType.FAVORITE,
                product = product,
                index = position,
                position = templateId
            )
        )
    }
}
