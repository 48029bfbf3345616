package app.artist.product

import api2.ArtistApi

/**
 * Holds the ArtistApi handed to the artist use cases that DomainProviderSwitch builds.
 */
class ArtistApiHolder(val api: ArtistApi)
