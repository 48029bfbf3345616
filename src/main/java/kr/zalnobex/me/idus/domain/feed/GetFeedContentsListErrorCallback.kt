/*
 * Wraps any Throwable in Resource.Error and passes it to the stored FeedContentsModel callback.
 */
package kr.zalnobex.me.idus.domain.feed

import feed.content.FeedContents.FeedContentsModel
import resource.Resource

internal class GetFeedContentsListErrorCallback constructor(
    private val callback: (Resource<FeedContentsModel>) -> Unit
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
