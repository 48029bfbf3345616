/*
 * Reports an error thrown by the survey show-state update to its Unit-typed callback as
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.survey

import result.ApiResult

internal class UpdateSurveyShowStateUseCaseExecute1(private val callback: (ApiResult<Unit>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
