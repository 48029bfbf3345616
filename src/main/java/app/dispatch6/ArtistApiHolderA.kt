/*
 * Holds one UserApi instance, supplied at construction, as a read-only property.
 */
package app.dispatch6

import api2.UserApi

class ArtistApiHolderA(
    val api: UserApi,
)
