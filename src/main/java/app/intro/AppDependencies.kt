/*
 * Bundles the IdusApi, IntroApi, a ProductHomeCache and a StringProvider so they can be injected
 * as one object.
 */
package app.intro

import api2.IntroApi
import app.compose.form.StringProvider
import app.producthome.ProductHomeCache
import app.network.api.IdusApi

class AppDependencies(
    val legacyApis: IdusApi,
    val intoApis: IntroApi,
    val myInfoMenuManager: ProductHomeCache,
    val orderKeyManager: StringProvider,
)
