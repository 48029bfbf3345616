package app.artist.product

import api2.ArtistApi

/**
 * Holds the ArtistApi that loads an artist's bundle discount (ServiceFactory id 9).
 */
class BundleApiHolder(val api: ArtistApi)
