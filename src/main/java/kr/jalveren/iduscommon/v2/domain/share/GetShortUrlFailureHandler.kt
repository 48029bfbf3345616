/*
 * Wraps any throwable it receives in ApiResult.Failure and passes it to the short URL callback.
 */
package kr.jalveren.iduscommon.v2.domain.share

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.share.ShortUrl

class GetShortUrlFailureHandler(
    private val callback: (ApiResult<ShortUrl>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
