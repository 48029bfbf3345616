package app.artist.product

import api2.ArtistApi
import app.network.api.IdusApi

/**
 * Holds the artist API and the legacy core API for the artist profile use cases that
 * DiscoverySaleApiProvider builds.
 */
class ArtistLegacyApiHolder(val api: ArtistApi, val legacyApi: IdusApi)
