package app.product

import api2.ProductApi

/**
 * Holds the product API only; it exposes no members.
 */
class ProductApis(
    private val productApis: ProductApi
)
