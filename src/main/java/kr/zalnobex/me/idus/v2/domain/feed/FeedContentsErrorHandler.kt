/*
 * Adapts an error consumer to the feed-contents callback by wrapping each Throwable in
 * ApiResult.Failure before passing it on.
 */
package kr.zalnobex.me.idus.v2.domain.feed

import result.ApiResult
import feed.content.FeedContents.FeedContentsModel

private class FeedContentsErrorHandler(val callback: (ApiResult<FeedContentsModel>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ApiResult.Failure<FeedContentsModel>(e).let(callback)
    }
}
