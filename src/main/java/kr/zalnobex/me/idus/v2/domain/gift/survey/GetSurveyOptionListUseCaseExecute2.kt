/*
 * Turns a received SelvaZaResponse into an ApiResult for the stored callback, based on whether the
 * response carries any items.
 */
package kr.zalnobex.me.idus.v2.domain.gift.survey

import handler.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse

internal class GetSurveyOptionListUseCaseExecute2(
    private val resultCallback: (ApiResult<SelvaZaResponse>) -> Unit,
) : (SelvaZaResponse) -> Unit {
    override fun invoke(result: SelvaZaResponse) {
        // A null items list and an empty one both go to ErrorHandler.handleEmpty; one or more
        // items yield Success with the whole response.
        if (result.items.isNullOrEmpty()) {
            ErrorHandler.handleEmpty(resultCallback)
        } else {
            resultCallback(ApiResult.Success(result))
        }
    }
}
