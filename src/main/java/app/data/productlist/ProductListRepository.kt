package app.data.productlist

import api2.ProductApi

/**
 * Holds the ProductApi that app.coupon.my.ProviderFactory (any id not listed) builds it with; no caller reads members of it yet.
 */
class ProductListRepository(val api: ProductApi)
