package app.data.product

import api2.ProductApi

/**
 * Holds the ProductApi that app.coupon.my.ProviderFactory (id 2) builds it with; no caller reads members of it yet.
 */
class ProductRepository(val api: ProductApi)
