/*
 * Adapts an Rx success handler to the home-profile callback by wrapping each loaded
 * ArtistHomeProfileResponse, unchanged, in Resource.Success.
 */
package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistHomeProfileResponse
import resource.Resource

internal class GetArtistHomeInfoOnSuccess(
    private val callback: (Resource<ArtistHomeProfileResponse>) -> Unit
) : (ArtistHomeProfileResponse) -> Unit {

    override fun invoke(data: ArtistHomeProfileResponse) {
        callback.invoke(Resource.Success(data))
    }
}
