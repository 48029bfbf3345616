package app.apirequests

import api2.ProductApi

/**
 * Holds the product API so callers can share one instance.
 */
class CategoryApisHolder(val apis: ProductApi)
