/*
 * Holds a WebBridgeAdapter and a MainApi as properties, and declares no methods.
 */
package app.camera.handlers

import api2.MainApi
import webbridge.WebBridgeAdapter

class RecentlyViewedRepository(
    val recentlyViewedProductManager: WebBridgeAdapter,
    val apis: MainApi
) {

}
