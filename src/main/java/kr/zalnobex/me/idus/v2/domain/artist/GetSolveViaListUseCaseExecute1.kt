/*
 * Passes the error of a failed list request to the callback as a failure result, keeping the
 * throwable as it is.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem

internal class GetSolveViaListUseCaseExecute1(
    private val callback: (ApiResult<Items<SolveViaItem>>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback.invoke(
            ApiResult.Failure(
                throwable
            )
        )
    }
}
