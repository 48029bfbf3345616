/*
 * Wraps a single ProductApi, exposed read-only as apis.
 */
package app.home.dispatch

import api2.ProductApi

class ApisHolderD(val apis: ProductApi)
