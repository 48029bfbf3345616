package app.artist.product

import api2.ArtistApi

/**
 * Holds the ArtistApi that the artist product list loads its pages with.
 */
class VideoApiHolder(val api: ArtistApi)
