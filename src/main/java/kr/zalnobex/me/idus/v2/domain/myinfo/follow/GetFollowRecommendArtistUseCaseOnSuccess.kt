/*
 * Success handler for the recommended-artist request. It reports success only when the response
 * carries at least one item.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.follow

import handler.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse

/**
 *
 * Get recommended artist callbacks
 *
 * */
private class GetFollowRecommendArtistUseCaseOnSuccess(
    private val callback: (ApiResult<RecommendArtistResponse>) -> Unit
) : (RecommendArtistResponse) -> Unit {

    override fun invoke(response: RecommendArtistResponse) {
        // isNullOrEmpty treats a null list and an empty list alike. In both cases the callback
        // goes to ErrorHandler.handle and no Success is sent.
        if (!response.items.isNullOrEmpty())
            callback(ApiResult.Success(response))
        else
            ErrorHandler.handle(callback)
    }
}
