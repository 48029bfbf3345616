package app.data.productdetail

import api2.ProductApi

/**
 * Holds the ProductApi that app.coupon.my.ProviderFactory (id 5) builds it with; no caller reads members of it yet.
 */
class ProductDetailRepository(val api: ProductApi)
