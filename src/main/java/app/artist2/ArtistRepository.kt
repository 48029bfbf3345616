package app.artist2

import api2.ArtistApi
import io.reactivex.Single
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.artist.loyalty.ArtistLoyaltyResponse

/**
 * Holds the artist API: the calls the artist screens make through a repository.
 */
class ArtistRepository @Inject constructor(
    private val artistApis: ArtistApi
) {

    /** The user's stamp card in the artist's loyalty program (the artist home's loyalty-program call). */
    fun getLoyaltyStamps(artistUuid: String): Single<ArtistLoyaltyResponse> =
        artistApis.fetchArtistLoyalty(artistUuid).map { it.value }
}
