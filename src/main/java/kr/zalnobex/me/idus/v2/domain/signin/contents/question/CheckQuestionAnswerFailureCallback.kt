/*
 * Reports a failed answer check to the wrapped callback as ApiResult.Failure holding the original
 * Throwable, with no other handling.
 */
package kr.zalnobex.me.idus.v2.domain.signin.contents.question

import result.ApiResult
import kr.jalveren.account.api.model.find.AnswerResultResponse

private class CheckQuestionAnswerFailureCallback(
    private val callback: (ApiResult<AnswerResultResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
