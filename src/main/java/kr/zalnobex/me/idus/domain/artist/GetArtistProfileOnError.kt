package kr.zalnobex.me.idus.domain.artist

import profile.ArtistProfileResponse
import resource.Resource

/**
 * Wraps a failed artist profile load as Resource.Error.
 */
internal class GetArtistProfileOnError(
    private val callback: (Resource<ArtistProfileResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(data: Throwable) {
        callback.invoke(Resource.Error(data))
    }
}
