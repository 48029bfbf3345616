/*
 * An internal wrapper that holds one ProductApi instance so it can be passed as a single object.
 */
package product

import api2.ProductApi

internal class ProductApiHolder(
    val productApis: ProductApi,
)
