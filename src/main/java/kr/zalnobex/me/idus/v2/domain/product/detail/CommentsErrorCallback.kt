/*
 * Wraps any error from the artist comments request in ApiResult.Failure and forwards it to the
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment

class CommentsErrorCallback(
        private val callback: (ApiResult<ArtistItems<ArtistProfileComment>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        callback(ApiResult.Failure(t))
    }
}
