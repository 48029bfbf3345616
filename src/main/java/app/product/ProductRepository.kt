package app.product

import api2.ProductApi
import api2.ReviewApi
import legacy.LegacyApi

/**
 * Holds the product, legacy and review APIs; it exposes no members.
 */
class ProductRepository(
    private val productApis: ProductApi,
    private val legacyApis: LegacyApi,
    private val reviewApis: ReviewApi
)
