package kr.zalnobex.me.idus.domain.feed

import resource.Resource

/**
 * Turns a failed feed contents load into Resource.Error for the shared callback.
 */
internal class GetFeedContentsListErrorCallback constructor(
    private val callback: (Resource<FeedContentsState.Contents>) -> Unit
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
