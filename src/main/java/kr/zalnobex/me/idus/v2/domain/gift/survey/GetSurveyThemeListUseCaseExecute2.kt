/*
 * Routes a received SelvaZaResponse to the stored callback, using whether its items list has
 * entries to pick the outcome.
 */
package kr.zalnobex.me.idus.v2.domain.gift.survey

import handler.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse

internal class GetSurveyThemeListUseCaseExecute2(
    private val resultCallback: (ApiResult<SelvaZaResponse>) -> Unit,
) : (SelvaZaResponse) -> Unit {
    override fun invoke(result: SelvaZaResponse) {
        // isNullOrEmpty covers both null and zero-length lists; only a list with at least one
        // entry produces Success with the full response.
        if (result.items.isNullOrEmpty()) {
            ErrorHandler.handleEmpty(resultCallback)
        } else {
            resultCallback(ApiResult.Success(result))
        }
    }
}
