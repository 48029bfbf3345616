/*
 * Holds one CartApi reference, exposed as the read-only property api.
 */
package app.api.holders

import api2.CartApi

class ApiHolderE(val api: CartApi)
