/*
 * Fulfils ArtistRemoteApi through two network services: profile reads go to ArtistProfileApi and
 * their response envelopes are unwrapped to the item, while favorite changes go to IdusApi with
 * the signed-in user's uuid read from UserSession at call time. Failed removals are routed through
 * PostDeleteArtistErrorHandler.
 */
package app.artist.api

import api2.ArtistApi as ArtistProfileApi
import app.network.api.IdusApi
import app.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistManageResponse
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistHomeProfileResponse
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile
import kr.zalnobex.me.idus.api.data.artist.PostDeleteArtistErrorHandler

class ArtistRemoteDataSource(
    private val profileApi: ArtistProfileApi,
    private val remoteApi: IdusApi
) : ArtistRemoteApi {

    override fun getArtistQuickProfile(artistUuid: String?): Single<ArtistQuickProfile> {
        // defer runs the non-null assertion at subscription, so a null artistUuid reaches the
        // subscriber as an error instead of throwing from this method; a response with a null item
        // also ends as an error in the map step.
        return Single.defer { profileApi.fetchArtistQuickProfile(artistUuid!!) }
            .map { it.item!! }
    }

    override fun getArtistHomeProfile(artistUuid: String): Single<ArtistHomeProfileResponse> {
        return profileApi.fetchArtistHomeProfile(artistUuid)
            .map { it.item!! }
    }

    override fun addFavoriteArtist(artistUuid: String?): Single<FavoriteArtistManageResponse> {
        // Read on each call, not stored; with no user info the uuid is null and is still passed
        // on.
        val userUuid = UserSession.getInstance().getUserInfo()?.uuid
        // singleOrError turns the observable into a Single that errors if the call emits no item
        // or more than one.
        return remoteApi.addFavoriteArtist(
            userUuid,
            artistUuid,
            "A"
        ).singleOrError()
    }

    override fun removeFavoriteArtist(artistUuid: String?): Completable {
        val userUuid = UserSession.getInstance().getUserInfo()?.uuid
        // Emitted items are dropped and only completion or failure is kept; a failure is replaced
        // by the Completable that PostDeleteArtistErrorHandler builds from the throwable.
        return Completable.fromObservable(
            remoteApi.removeFavoriteArtist(
                userUuid,
                artistUuid,
                "A"
            )
        ).onErrorResumeNext { PostDeleteArtistErrorHandler(it) }
    }
}
