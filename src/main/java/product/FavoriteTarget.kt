package product

import androidx.databinding.ObservableBoolean
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * A product card that can be favourited: the product as the list received it, its position in the
 * list, and the favourite state the heart icon observes. The state starts from the product's own
 * favourite flag and is flipped by the view model once the server confirms a toggle.
 */
class FavoriteTarget(
    val position: Int,
    val product: ProductsResponse,
) {
    val isFavorite = ObservableBoolean(product.isFavorite == true)
}
