package purchaseusecase

import app.product.ProductRepository
import javax.inject.Inject

/**
 * Gives the purchase option sheet the product endpoints it asks the delivery fee of the chosen
 * options from.
 */
class GetDeliveryFeeUseCase @Inject constructor(
    val productRepository: ProductRepository
)
