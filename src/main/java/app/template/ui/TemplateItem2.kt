/*
 * Home feed row carrying a recommendation template, a title, a requested product and its related
 * products, tied to the product card it follows. Both view type and id come from
 * MappingHelper.toHomeRecommendViewType. The id is the enum name followed by the request uuid,
 * computed once at construction, while viewType is recomputed on each read.
 */
package app.template.ui

import home.mapper.SectionItem
import kr.zalnobex.me.idus.api.model.main.discovery.RequestProduct
import productcard.ProductCardItem
import relatedproduct.RelatedProductItem

class TemplateItem(
    override val template: app.home.action.TemplateItem,
    val title: String?,
    val requestProduct: RequestProduct,
    val items: List<RelatedProductItem> = listOf(),
    /** The product card this row stands right after in the continuous feed. */
    val product: ProductCardItem
) : SectionItem {
    override val viewType: Int
        get() = androidx.camera.extensions.internal.sessionprocessor.MappingHelper.toHomeRecommendViewType(this).ordinal
    override val itemId: String =
        androidx.camera.extensions.internal.sessionprocessor.MappingHelper.toHomeRecommendViewType(this).name + requestProduct.uuid
}
