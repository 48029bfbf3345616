package app.relatedfeed

import kr.zalnobex.me.idus.api.model.main.discovery.RequestProduct
import relatedproduct.RelatedProductItem

/**
 * The "related products" section shown under a home feed template after a product of it was
 * opened: [title] from the response, [requestProduct] the product the relation was asked for, and
 * one [items] entry per related product, in the response's order.
 */
class RelatedFeedProductSection(
    val template: Any,
    val title: String,
    val requestProduct: RequestProduct,
    val items: List<RelatedProductItem>,
)
