package app.artist.product

import api2.ArtistApi

/**
 * Holds the ArtistApi that ServiceFactory (id 10) builds.
 */
class CartApiHolder(val api: ArtistApi)
