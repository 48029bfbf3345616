/*
 * Bundles the account, legacy API, login and web-bridge dependencies, and builds a PreferenceCache
 * from the given Context.
 */
package app.intro

import android.content.Context
import api2.AccountApi
import login.LoginManager
import app.network.api.IdusApi
import app.prefs.PreferenceCache
import webbridge.WebBridgeAdapter

class SessionDependencies(
    context: Context,
    val accountApis: AccountApi,
    val legacyApis: IdusApi,
    val loginManager: LoginManager,
    val recentlyViewedProductManager: WebBridgeAdapter,
) {
    /**
     * The Context is only used here and is not kept as a property.
     */
    val contextHelper: PreferenceCache = PreferenceCache(context)
}
