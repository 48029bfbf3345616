package app.artist2

import api2.ArtistApi
import javax.inject.Inject

/**
 * Holds the artist API but has no members yet.
 */
class ArtistRepository @Inject constructor(
    private val artistApis: ArtistApi
) {


}
