/*
 * Wraps a ProductApi in a separate holder type.
 */
package app.result.handlers

import api2.ProductApi

class ProductApiHolder(val api: ProductApi)
