/*
 * Wraps a single ProductApi in a read-only property so callers can pass it around.
 */
package app.dispatch3

import api2.ProductApi

class ApiHolder(val apis: ProductApi)
