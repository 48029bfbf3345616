/*
 * Declares the remote counterpart of ArtistApi with the same four signatures, which
 * ArtistApiWrapper delegates to; only getArtistHomeProfile requires a non-null artist id, the
 * others accept null at the type level.
 */
package app.artist.api

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistManageResponse
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistHomeProfileResponse
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile

interface ArtistRemoteApi {

    fun getArtistQuickProfile(artistUuid: String?): Single<ArtistQuickProfile>

    fun getArtistHomeProfile(artistUuid: String): Single<ArtistHomeProfileResponse>

    fun addFavoriteArtist(artistUuid: String?): Single<FavoriteArtistManageResponse>

    fun removeFavoriteArtist(artistUuid: String?): Completable
}
