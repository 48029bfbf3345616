/*
 * Bundles an injected WebBridgeAdapter and ProductApi into one dependency for consumers.
 */
package app.apiholder4

import api2.ProductApi
import javax.inject.Inject
import webbridge.WebBridgeAdapter

class RecentlyViewedApis @Inject constructor(
    val recentlyViewedProductManager: WebBridgeAdapter,
    val apis: ProductApi
)
