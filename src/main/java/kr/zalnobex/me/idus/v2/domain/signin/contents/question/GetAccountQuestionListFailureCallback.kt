/*
 * Reports a failed question-list request to the wrapped callback as ApiResult.Failure holding the
 * original Throwable, unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.signin.contents.question

import result.ApiResult
import kr.jalveren.account.api.model.find.StepInformationResponse

private class GetAccountQuestionListFailureCallback(
    private val callback: (ApiResult<StepInformationResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
