/*
 * Pairs a WebBridgeAdapter with a ProductApi as two read-only properties.
 */
package app.camera.handlers

import api2.ProductApi
import webbridge.WebBridgeAdapter

class RecentlyViewedHolder (
    val recentlyViewedProductManager: WebBridgeAdapter,
    val apis: ProductApi
    )
