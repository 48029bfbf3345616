package app.artist.product

import api2.ArtistApi

/**
 * Holds the ArtistApi whose fetchArtistStories loads an artist's story list page by page.
 */
class ProductApiHolder(val repository: ArtistApi)
