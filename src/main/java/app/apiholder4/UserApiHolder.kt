/*
 * Holds an injected UserApi, exposed as apis, for dependents to share.
 */
package app.apiholder4

import api2.UserApi
import javax.inject.Inject

class UserApiHolder @Inject constructor(
    val apis: UserApi
)
