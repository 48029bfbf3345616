package product

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * One product card of a list: the product as received, its position in the list (0-based), the
 * favorite state the heart observes (starting from the product's own flag) and its stock. Taps
 * are reported to [listener] as [ProductEvent]s.
 */
class ProductCardState(
    val product: ProductsResponse,
    val position: Int,
    private val listener: EntityEventListener,
) {
    val favorite = ObservableBoolean(product.isFavorite == true)

    val stock = Stock(product.stock)

    fun onClick() {
        listener.onEntityUpdated(ProductEvent.ProductClickEvent(this))
    }

    fun onFavoriteClick() {
        listener.onEntityUpdated(ProductEvent.FavoriteClickEvent(this))
    }

    /** A stock count of 0 means sold out; any other count, or none, can be ordered. */
    class Stock(val count: Int?) {
        val isAvailable: Boolean get() = count != 0
    }
}
