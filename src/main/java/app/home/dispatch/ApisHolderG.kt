/*
 * Wraps a single ProductApi, exposed read-only as api.
 */
package app.home.dispatch

import api2.ProductApi

class ApisHolderG(val api: ProductApi)
