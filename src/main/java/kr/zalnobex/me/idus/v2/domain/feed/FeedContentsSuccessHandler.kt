/*
 * Adapts a FeedContentsModel consumer to the same callback type by wrapping each model in
 * ApiResult.Success and forwarding it.
 */
package kr.zalnobex.me.idus.v2.domain.feed

import result.ApiResult
import feed.content.FeedContents.FeedContentsModel

private class FeedContentsSuccessHandler(val callback: (ApiResult<FeedContentsModel>) -> Unit) :
    (FeedContentsModel) -> Unit {

    override fun invoke(result: FeedContentsModel) {
        ApiResult.Success(result).let(callback)
    }
}
