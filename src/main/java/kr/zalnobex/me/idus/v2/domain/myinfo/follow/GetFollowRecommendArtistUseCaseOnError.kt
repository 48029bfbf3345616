/*
 * Error handler for the recommended-artist request. It wraps the throwable in ApiResult.Failure
 * and hands it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.follow

import result.ApiResult
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse

private class GetFollowRecommendArtistUseCaseOnError(
    private val callback: (ApiResult<RecommendArtistResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(ApiResult.Failure(error))
    }
}
