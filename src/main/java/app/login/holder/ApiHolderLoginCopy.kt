/*
 * Wraps an OrderApi2 from constructor injection and makes it publicly readable.
 */
package app.login.holder

import api2.OrderApi2
import javax.inject.Inject

class ApiHolderLoginCopy @Inject constructor(val api: OrderApi2)
