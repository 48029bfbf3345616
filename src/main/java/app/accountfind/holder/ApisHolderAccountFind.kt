/*
 * Wraps a GiftApi received through constructor injection as a private field.
 */
package app.accountfind.holder

import api2.GiftApi
import javax.inject.Inject

class ApisHolderAccountFind @Inject constructor(
    private val apis: GiftApi
)
