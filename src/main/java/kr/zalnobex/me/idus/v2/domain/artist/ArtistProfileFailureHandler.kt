/*
 * Forwards any throwable from an artist profile request to the callback as ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import model.ArtistProfileDetail
import result.ApiResult

class ArtistProfileFailureHandler(private val callback: (ApiResult<ArtistProfileDetail>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callback(ApiResult.Failure(t))
    }
}
