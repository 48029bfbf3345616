/*
 * Exposes a FindAccountApi, received by constructor injection, as a public property.
 */
package app.signup.holder

import api2.FindAccountApi
import javax.inject.Inject

class ApiHolderSignUp @Inject constructor(val apis: FindAccountApi)
