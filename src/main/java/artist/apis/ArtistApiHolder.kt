/*
 * Holds one GiftApi instance, supplied at construction, as a read-only property.
 */
package artist.apis

import api2.GiftApi

class ArtistApiHolder(
    val apis: GiftApi,
)
