/*
 * Takes an already loaded artist profile item, fetches that artist's comments through the
 * repository's service and emits both as one pair. This shape lets it serve as a flatMap step
 * after the profile request.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.profile.ArtistProfile

class ArtistProfileWithComments(private val repository: ArtistRepository,
                                private val artistKey: String) :
    (Item) -> Single<Pair<Item, ArtistItems>> {
    override fun invoke(response: Item): Single<Pair<Item, ArtistItems>> {
        // The artist uuid comes from casting response.item to ArtistProfile, and artistKey comes
        // from the constructor. The call is subscribed on the io scheduler.
        val artistRemote = repository.service.getComments((response.item as ArtistProfile).uuid, artistKey)
            .subscribeOn(Schedulers.io())
        // Waits for the comments so they can be paired with the profile
        val commentResponses = artistRemote
            .map { comment: ArtistItems -> comment }
            .blockingGet()
        // blockingGet has already waited on the calling thread, so Single.just wraps a finished
        // value. A failed comment call is thrown from invoke instead of becoming an error signal
        // of the returned Single.
        return Single.just(Pair(response, commentResponses))
    }
}
