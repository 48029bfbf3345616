package kr.zalnobex.me.idus.domain.artist

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaDetailResponse
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem
import resource.Resource

/**
 * Handles successful responses from retrieving weekly artist detail.
 *
 * Returns [Resource.Success] when data exists and reports an empty result via
 * [EmptyResultHelper] when the response does not contain artist information.
 *
 * @param callback Callback invoked with the resulting [Resource].
 */
internal class GetSolveViaDetailUseCaseSuccessHandler(
    private val callback: (Resource<SolveViaItem>) -> Unit
) : (SolveViaDetailResponse) -> Unit {
    override fun invoke(response: SolveViaDetailResponse) {
        // The property is copied to a local so the null check smart-casts it for the success call.
        val solveVia = response.item
        if (solveVia != null) {
            callback(Resource.Success(solveVia))
        } else {
            // A response without weekly artist data is reported as empty, not as an error.
            EmptyResultHelper.emitEmpty(callback)
        }
    }
}
