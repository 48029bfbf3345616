/*
 * Groups a WebBridgeAdapter and a ProductApi so they are passed together.
 */
package app.camera.handlers

import api2.ProductApi
import webbridge.WebBridgeAdapter

class ProductApiDependencies(
    val recentlyViewedProductManager: WebBridgeAdapter,
    val productApis: ProductApi
)
