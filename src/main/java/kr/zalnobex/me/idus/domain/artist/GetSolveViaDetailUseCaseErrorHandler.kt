package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem
import resource.Resource

/**
 * Handles the error path for [GetSolveViaDetailUseCase].
 *
 * Invokes [callback] with a [Resource.Error] containing the received [Throwable].
 *
 * @param callback Callback invoked with the error [Resource].
 */
internal class GetSolveViaDetailUseCaseErrorHandler(
    private val callback: (Resource<SolveViaItem>) -> Unit
) : (Throwable) -> Unit {
    /**
     * The throwable is wrapped unchanged, so the caller can inspect its type to distinguish
     * failure kinds.
     */
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
