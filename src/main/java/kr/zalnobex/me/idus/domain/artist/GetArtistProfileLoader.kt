/*
 * Takes a loaded artist profile, fetches that profile's comments, and emits the profile and the
 * comments together as one Pair. The comment request uses the profile's item id together with the
 * artist uuid given at construction, and it reaches the repository through the use case.
 */
package kr.zalnobex.me.idus.domain.artist

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.profile.ArtistProfile
import kr.zalnobex.me.idus.api.model.base.Item

internal class GetArtistProfileLoader(
    private val useCase: GetArtistProfileUseCase,
    private val artistUuid: String
) : (Item<ArtistProfile>) -> SingleSource<Pair<Item<ArtistProfile>, ArtistItems>> {

    /**
     * blockingGet holds the calling thread until the io-scheduled request finishes, and it throws
     * if that request fails, so a failure escapes from invoke itself rather than from the returned
     * Single.
     */
    override fun invoke(
        data: Item<ArtistProfile>
    ): SingleSource<Pair<Item<ArtistProfile>, ArtistItems>> {
        // Comments are fetched synchronously and paired with the loaded profile.
        val comments = useCase.repository.getComments(data.item.id, artistUuid)
            .subscribeOn(Schedulers.io())
            .map { comment: ArtistItems -> comment }
            .blockingGet()

        return Single.just(Pair(data, comments))
    }
}
