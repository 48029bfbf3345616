/*
 * Wraps a combined FeedContentsModel in Resource.Success and passes it to the stored callback,
 * matching the Resource type of the error adapter.
 */
package kr.zalnobex.me.idus.domain.feed

import feed.content.FeedContents.FeedContentsModel
import resource.Resource

internal class GetFeedContentsListSuccessCallback constructor(
    private val callback: (Resource<FeedContentsModel>) -> Unit
) :
    (FeedContentsModel) -> Unit {
    override fun invoke(contents: FeedContentsModel) = callback(Resource.Success(contents))
}
