package kr.zalnobex.me.idus.domain.artist

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.artist.story.PrineLorResponse
import kr.zalnobex.me.idus.api.model.base.Items
import resource.Resource

/**
 * Handles a successful response from retrieving an artist's story list.
 *
 * Validates that the response contains story items before invoking [callback]
 * with a success [Resource], or reports an empty result otherwise.
 *
 * @param callback Invoked with a success [Resource] when data is non-empty, or
 *                 passed to [EmptyResultHelper] otherwise.
 */
internal class GetPrineLorListUseCaseSuccessHandler(
    private val callback: (Resource<Items<PrineLorResponse>>) -> Unit
) : (Items<PrineLorResponse>) -> Unit {
    override fun invoke(items: Items<PrineLorResponse>) {
        // A null list and an empty list are treated alike, so callers never receive a success
        // carrying zero stories.
        if (items.items.isNullOrEmpty().not()) {
            callback(Resource.Success(items))
        } else {
            // An empty result is delegated to EmptyResultHelper rather than reported as an error,
            // keeping "no stories" distinct from failure.
            EmptyResultHelper.emitEmpty(callback)
        }
    }
}
