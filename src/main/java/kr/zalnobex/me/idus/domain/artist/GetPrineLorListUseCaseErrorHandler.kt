package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.artist.story.PrineLorResponse
import kr.zalnobex.me.idus.api.model.base.Items
import resource.Resource

/**
 * Handles the failure case of retrieving an artist's story list.
 *
 * @param callback Invoked with the error [Resource] containing the thrown [Throwable].
 */
internal class GetPrineLorListUseCaseErrorHandler(
    private val callback: (Resource<Items<PrineLorResponse>>) -> Unit
) : (Throwable) -> Unit {
    /**
     * The throwable is passed through unchanged, so callers see the original exception type and
     * message in the error resource.
     */
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
