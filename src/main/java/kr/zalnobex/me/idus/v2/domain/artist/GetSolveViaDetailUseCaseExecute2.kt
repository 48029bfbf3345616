/*
 * Unpacks a detail response. A present item is sent to the callback as a success. A missing item
 * sends the callback to the shared error handler, so no success is reported.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import errors.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaDetailResponse
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem

internal class GetSolveViaDetailUseCaseExecute2(
    private val callback: (ApiResult<SolveViaItem>) -> Unit
) : Function1<SolveViaDetailResponse, Unit> {
    override fun invoke(response: SolveViaDetailResponse) {
        val item = response.item

        if (item == null) {
            ErrorHandler::handle.invoke(callback)
        } else {
            callback.invoke(ApiResult.Success(item))
        }
    }
}
