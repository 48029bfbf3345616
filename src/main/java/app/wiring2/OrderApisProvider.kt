/*
 * Holds one ProductApi instance, exposed unchanged through the apis property.
 */
package app.wiring2

import api2.ProductApi

class OrderApisProvider(val apis: ProductApi)
