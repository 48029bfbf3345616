/*
 * Holds a ProductApi in one read-only property and adds no behavior.
 */
package app.callbacks2

import api2.ProductApi

internal class ApiHolder(val apis: ProductApi)
