package purchaseusecase

import app.wiring2.WishlistController
import kr.zalnobex.me.idus.domain.order.GetFrequentlyPurchasedProductUseCase

/**
 * The use cases of the frequently purchased products screen: the product pages and the favorite
 * toggle of a product card.
 */
class FrequentlyPurchasedUseCase(
    val orderRepository: GetFrequentlyPurchasedProductUseCase,
    val favoriteRepository: WishlistController,
)
