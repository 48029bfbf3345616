package app.template.ui

import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.home.action.TemplateItem2
import home.mapper.SectionItem
import jt0.BaseItem
import productcard.ProductCardItem

/**
 * The related products row of the continuous feed (FEED_RELATED_PRODUCT): it stands right after
 * the product card [product] it belongs to and shows [relatedProducts].
 */
class TemplateItem(
    override val template: TemplateItem2,
    val product: ProductCardItem,
    val relatedProducts: List<BaseItem>
) : SectionItem {
    override val itemId: String = "related_" + product.itemId

    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal
}
