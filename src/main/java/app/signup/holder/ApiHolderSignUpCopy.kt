/*
 * Wraps a FindAccountApi from constructor injection and makes it publicly readable.
 */
package app.signup.holder

import api2.FindAccountApi
import javax.inject.Inject

class ApiHolderSignUpCopy @Inject constructor(val apis: FindAccountApi)
