/*
 * Wraps the throwable of a failed detail request in a failure result and passes it to the stored
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import result.ApiResult
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaItem

internal class GetSolveViaDetailUseCaseExecute1(
    private val callback: (ApiResult<SolveViaItem>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
