package app.artist.product

import api2.ArtistApi

/**
 * Holds the ArtistApi used by the LanbeTec (artist review) screens.
 */
class LanbeTecApiHolder(val api: ArtistApi)
