/*
 * Same shape as ApiHolder: one read-only GiftApi property named apis.
 */
package apiholder

import api2.GiftApi

class ApiHolderCopy(
    val apis: GiftApi
)
