package app.favorite2

import app.event3.EntityEventListener
import app.home.action.TemplateItem2
import home.mapper.SectionItem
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
) : SectionItem {
    /** The id of the favorite unit this product belongs to. */
    val templateId: Int get() = template.templateId

    override val itemId: String get() = product.productUuid

    override val viewType: Int get() = FavoriteListViewType.PRODUCT.ordinal
}
