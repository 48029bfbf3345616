package kr.zalnobex.me.idus.domain.feed

import resource.Resource

/**
 * Wraps already combined feed contents in Resource.Success without changing them.
 */
internal class GetFeedContentsListSuccessCallback constructor(
    private val callback: (Resource<FeedContentsState.Contents>) -> Unit
) :
    (FeedContentsState.Contents) -> Unit {
    override fun invoke(contents: FeedContentsState.Contents) = callback(Resource.Success(contents))
}
