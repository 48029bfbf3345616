package kr.zalnobex.me.idus.v2.domain.feed

import result.ApiResult
import kr.zalnobex.me.idus.v2.domain.feed.FeedContents.FeedLoadResult

private class FeedContentsErrorHandler(val callback: (ApiResult<FeedLoadResult>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ApiResult.Failure(e).let(callback)
    }
}
