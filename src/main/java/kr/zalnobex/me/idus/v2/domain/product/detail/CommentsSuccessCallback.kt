/*
 * Forwards a loaded comments page to the callback as ApiResult.Success, with no check for empty
 * content.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment

class CommentsSuccessCallback(
        private val callback: (ApiResult<ArtistItems<ArtistProfileComment>>) -> Unit
) : (ArtistItems<ArtistProfileComment>) -> Unit {

    override fun invoke(result: ArtistItems<ArtistProfileComment>) {
        // The whole ArtistItems wrapper is passed on unchanged, so an empty list still counts as
        // success.
        callback(ApiResult.Success(result))
    }
}
