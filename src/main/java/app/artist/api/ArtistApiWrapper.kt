/*
 * Implements ArtistApi by forwarding every call unchanged to the ArtistRemoteApi given at
 * construction, so callers depend only on ArtistApi. No caching, retrying or thread switching is
 * added; errors and null artist ids pass straight through to the remote implementation.
 */
package app.artist.api

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistManageResponse
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistHomeProfileResponse
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile

class ArtistApiWrapper(
    private val remoteApi: ArtistRemoteApi
) : ArtistApi {

    override fun getArtistQuickProfile(artistUuid: String?): Single<ArtistQuickProfile> {
        return remoteApi.getArtistQuickProfile(artistUuid)
    }

    override fun getArtistHomeProfile(artistUuid: String): Single<ArtistHomeProfileResponse> {
        return remoteApi.getArtistHomeProfile(artistUuid)
    }

    override fun addFavoriteArtist(artistUuid: String?): Single<FavoriteArtistManageResponse> {
        return remoteApi.addFavoriteArtist(artistUuid)
    }

    override fun removeFavoriteArtist(artistUuid: String?): Completable {
        return remoteApi.removeFavoriteArtist(artistUuid)
    }
}
