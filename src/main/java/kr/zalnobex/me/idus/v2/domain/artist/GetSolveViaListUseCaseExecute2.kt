/*
 * Checks a fetched list before reporting it. A null or empty items list sends the callback to the
 * shared error handler. Any other list is sent whole as a success.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import errors.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem

internal class GetSolveViaListUseCaseExecute2(
    private val callback: (ApiResult<Items<SolveViaItem>>) -> Unit
) : Function1<Items<SolveViaItem>, Unit> {
    override fun invoke(response: Items<SolveViaItem>) {
        val isEmptyList = response.items.isNullOrEmpty()

        if (isEmptyList) {
            ErrorHandler::handle.invoke(callback)
        } else {
            callback.invoke(ApiResult.Success(response))
        }
    }
}
