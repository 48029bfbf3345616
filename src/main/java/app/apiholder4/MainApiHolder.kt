/*
 * Holds the injected MainApi for classes that take it through this wrapper.
 */
package app.apiholder4

import api2.MainApi
import javax.inject.Inject

class MainApiHolder @Inject constructor(
    val api: MainApi
)
