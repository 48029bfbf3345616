/*
 * Wraps any throwable it receives in ApiResult.Failure and hands it to the artist share products
 * callback.
 */
package kr.jalveren.iduscommon.v2.domain.share

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.share.ArtistShareProducts

class GetArtistShareProductsFailureHandler(
    private val callback: (ApiResult<ArtistShareProducts>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
