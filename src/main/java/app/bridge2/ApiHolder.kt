/*
 * Wraps a ProductApi so it can be passed around as one dependency.
 */
package app.bridge2

import api2.ProductApi

class ApiHolder(
    val api: ProductApi
)
