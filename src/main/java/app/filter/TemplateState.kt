package app.filter

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import app.product.ProductItemHolder

class TemplateState(
    val templateUuid: String?,
    val templateTitle: String?,
    val type: ZalnoTraTemplateType,
    val position: Int,
    val count: Int,
    val subtitle: String?
) {

    /**
     * productItemList is mutable and starts empty, so it must be set after construction before it
     * holds any products.
     */
    var productItemList: List<ProductItemHolder> = emptyList()
}
