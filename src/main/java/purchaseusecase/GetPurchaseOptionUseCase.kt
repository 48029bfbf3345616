package purchaseusecase

import app.apiholder4.AccountApiHolder
import app.product.ProductRepository
import javax.inject.Inject

/**
 * Gives the purchase option sheet the endpoints a purchase starts with: [purchaseRepository]
 * registers the chosen options, [productRepository] asks for the membership nudging shown with a
 * direct purchase.
 */
class GetPurchaseOptionUseCase @Inject constructor(
    val purchaseRepository: AccountApiHolder,
    val productRepository: ProductRepository
)
