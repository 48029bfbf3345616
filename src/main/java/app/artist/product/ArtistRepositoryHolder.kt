package app.artist.product

import app.artist.api.ArtistApi

/**
 * Holds the artist home API that loads the artist home information (ServiceFactory id 8).
 */
class ArtistRepositoryHolder(val api: ArtistApi)
