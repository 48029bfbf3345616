/*
 * Error handler for the combined follow-artist request. It forwards the throwable, as given, to
 * the callback inside ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.follow

import kr.zalnobex.me.idus.domain.myinfo.follow.FollowArtistResult
import result.ApiResult

private class GetFollowArtistUseCaseOnError(
    private val callback: (ApiResult<FollowArtistResult>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
