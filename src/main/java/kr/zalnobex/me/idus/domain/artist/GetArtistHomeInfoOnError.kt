/*
 * Adapts an Rx error handler to the home-profile callback by wrapping each Throwable in
 * Resource.Error.
 */
package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistHomeProfileResponse
import resource.Resource

internal class GetArtistHomeInfoOnError(
    private val callback: (Resource<ArtistHomeProfileResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(data: Throwable) {
        callback.invoke(Resource.Error(data))
    }
}
