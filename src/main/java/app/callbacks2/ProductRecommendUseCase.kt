package app.callbacks2

import api2.ProductApi

/**
 * Holds the product API it is given and adds no behaviour of its own (app.dispatch3.ServiceProviderFactory kind 7).
 */
class ProductRecommendUseCase(val productApi: ProductApi)
