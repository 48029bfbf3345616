package app.artist.product

import api2.ArtistApi

/**
 * Holds the ArtistApi that ServiceFactory (id 11) builds.
 */
class ThemeApiHolder(val api: ArtistApi)
