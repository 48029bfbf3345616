package app.filter

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import app.product.ProductItemHolder
import kr.zalnobex.me.idus.v2.api.model.gift.ObviRia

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

    /** The URL the gift shop loads this template's content from. */
    var apiUrl: String = ""

    /** The gifts of a sent gift box template, paired with its position for the header. */
    var products: List<ObviRia> = emptyList()

    /** The same template loading from [apiUrl]; the products and items are carried over. */
    fun copy(apiUrl: String = this.apiUrl): TemplateState =
        TemplateState(templateUuid, templateTitle, type, position, count, subtitle).also {
            it.productItemList = productItemList
            it.apiUrl = apiUrl
            it.products = products
        }
}
