package product

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/** Builds the card state of a product response shown at [position] of a list. */
object ProductItemMapper {
    fun map(response: ProductsResponse, position: Int, viewModel: EntityEventListener): ProductCardState =
        ProductCardState(response, position, viewModel)
}
