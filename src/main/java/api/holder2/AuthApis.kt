/*
 * Holds a single PhoneAuthApi, reachable through the read-only apis property.
 */
package api.holder2

import api2.PhoneAuthApi

class AuthApis(
    val apis: PhoneAuthApi
)
