/*
 * Groups a header's title, subtitle and caption with a product list that starts empty and is
 * filled by callers.
 */
package app.product.section

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import uievent.UiEvent

class ProductSection(
    val headerTitle: String,
    val headerSubtitle: String,
    val headerCaption: String
) : UiEvent() {
    val products = mutableListOf<ProductsResponse>()
}
