/*
 * Wraps an injected MainApi, exposed as apis, for constructor injection elsewhere.
 */
package app.apiholder4

import api2.MainApi
import javax.inject.Inject

class MainApisHolder @Inject constructor(
    val apis: MainApi
)
