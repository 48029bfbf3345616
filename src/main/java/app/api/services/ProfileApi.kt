/*
 * Wraps one UserApi, exposed as the read-only property api.
 */
package app.api.services

import api2.UserApi

class ProfileApi(val api: UserApi)
