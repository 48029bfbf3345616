/*
 * Forwards any failure of the artist-info request to the callback as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.message

import resource.Resource

class GetMessageArtistInfoErrorHandler(
    private val callback: (Resource<Any>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }

}
