/*
 * Converts a successful Item response carrying a StepInformationResponse into ApiResult.Success
 * for the wrapped callback.
 */
package kr.zalnobex.me.idus.v2.domain.signin.contents.question

import result.ApiResult
import kr.jalveren.account.api.model.find.StepInformationResponse
import kr.jalveren.iduscommon.v2.api.model.Item

private class GetAccountQuestionListSuccessCallback(
    private val callback: (ApiResult<StepInformationResponse>) -> Unit
) : (Item<StepInformationResponse>) -> Unit {

    override fun invoke(item: Item<StepInformationResponse>) {
        // Only the inner item is forwarded, so the callback gets a bare StepInformationResponse.
        callback(ApiResult.Success(item.item))
    }
}
