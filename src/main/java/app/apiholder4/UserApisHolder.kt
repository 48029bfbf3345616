/*
 * Wraps an injected UserApi as apis, the same shape as UserApiHolder.
 */
package app.apiholder4

import api2.UserApi
import javax.inject.Inject

class UserApisHolder @Inject constructor(
    val apis: UserApi,
)
