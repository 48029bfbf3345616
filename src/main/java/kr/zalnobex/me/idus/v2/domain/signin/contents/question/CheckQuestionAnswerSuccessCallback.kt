/*
 * Converts a successful Item response from the answer check into ApiResult.Success for the wrapped
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.signin.contents.question

import result.ApiResult
import kr.jalveren.account.api.model.find.AnswerResultResponse
import kr.jalveren.iduscommon.v2.api.model.Item

private class CheckQuestionAnswerSuccessCallback(
    private val callback: (ApiResult<AnswerResultResponse>) -> Unit
) : (Item<AnswerResultResponse>) -> Unit {

    override fun invoke(item: Item<AnswerResultResponse>) {
        // The Item wrapper is dropped here, so the callback sees only the AnswerResultResponse.
        callback(ApiResult.Success(item.item))
    }
}
