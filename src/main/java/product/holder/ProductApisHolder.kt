package product.holder

import api2.ProductApi

/**
 * Holds one ProductApi instance so it can be passed around as a single dependency.
 */
class ProductApisHolder(val productApis: ProductApi)
