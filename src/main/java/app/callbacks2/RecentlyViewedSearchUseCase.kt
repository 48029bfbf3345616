/*
 * Holds a WebBridgeAdapter and SearchApi as properties; has no methods.
 */
package app.callbacks2

import api2.SearchApi
import webbridge.WebBridgeAdapter

class RecentlyViewedSearchUseCase(
    val recentlyViewedProductManager: WebBridgeAdapter,
    val searchApis: SearchApi
)
