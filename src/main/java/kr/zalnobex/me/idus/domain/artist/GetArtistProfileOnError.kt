/*
 * Reports any failure in loading the artist profile to the callback as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.artist

import model.ArtistProfileDetail
import resource.Resource

internal class GetArtistProfileOnError(
    private val callback: (Resource<ArtistProfileDetail>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(data: Throwable) {
        callback.invoke(Resource.Error(data))
    }
}
