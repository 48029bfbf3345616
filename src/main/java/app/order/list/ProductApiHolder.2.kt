package app.order.list

import api2.ProductApi

/**
 * Holds a ProductApi instance.
 */
class ProductApiHolder(val api: ProductApi)
