package kr.zalnobex.me.idus.v2.domain.feed

import result.ApiResult
import kr.zalnobex.me.idus.v2.domain.feed.FeedContents.FeedLoadResult

private class FeedContentsSuccessHandler(val callback: (ApiResult<FeedLoadResult>) -> Unit) :
    (FeedLoadResult) -> Unit {

    override fun invoke(result: FeedLoadResult) {
        // Passes the combined feed result through unchanged, wrapped as ApiResult.Success for the
        // shared callback.
        ApiResult.Success(result).let(callback)
    }
}
