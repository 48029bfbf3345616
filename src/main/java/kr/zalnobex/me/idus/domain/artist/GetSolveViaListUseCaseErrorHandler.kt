package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem
import kr.zalnobex.me.idus.api.model.base.Items
import resource.Resource

/**
 * Handles the error path for [GetSolveViaListUseCase].
 *
 * Converts the incoming [Throwable] into a [Resource.Error] and forwards it to [callback].
 *
 * @param callback Callback invoked with the error [Resource].
 */
internal class GetSolveViaListUseCaseErrorHandler(
    private val callback: (Resource<Items<SolveViaItem>>) -> Unit
) : (Throwable) -> Unit {
    /**
     * No filtering happens here; every throwable reaches the callback as an error resource.
     */
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
