/*
 * Error handler for the Kakao invite share-URL request. It passes the throwable to the callback
 * inside ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.friends

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.share.ShortUrlResponse

private class GetKakaoInviteShareUrlUseCaseOnError(
    private val callback: (ApiResult<ShortUrlResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
