/*
 * Declares the artist operations the app layer calls: fetching a quick or home profile and adding
 * or removing a favorite artist, each result delivered as an RxJava Single, with removal as a
 * value-less Completable.
 */
package app.artist.api

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistManageResponse
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistHomeProfileResponse
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile

interface ArtistApi {

    fun getArtistQuickProfile(artistUuid: String?): Single<ArtistQuickProfile>

    fun getArtistHomeProfile(artistUuid: String): Single<ArtistHomeProfileResponse>

    fun addFavoriteArtist(artistUuid: String?): Single<FavoriteArtistManageResponse>

    fun removeFavoriteArtist(artistUuid: String?): Completable
}
