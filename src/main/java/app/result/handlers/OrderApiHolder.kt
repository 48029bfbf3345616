/*
 * Wraps a ProductApi in its own holder type.
 */
package app.result.handlers

import api2.ProductApi

class OrderApiHolder(val api: ProductApi)
