/*
 * Exposes an OrderApi2, received by constructor injection, as a public property.
 */
package app.login.holder

import api2.OrderApi2
import javax.inject.Inject

class ApiHolderLogin @Inject constructor(val api: OrderApi2)
