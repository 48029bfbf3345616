/*
 * Holds one GiftApi so it can be handed over as one value.
 */
package apiholder

import api2.GiftApi

class ApiHolder(
    val apis: GiftApi
)
