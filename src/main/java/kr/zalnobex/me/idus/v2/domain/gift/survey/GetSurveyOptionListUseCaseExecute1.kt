/*
 * Forwards any Throwable it receives, unchanged, to the stored result callback wrapped in
 * ApiResult.Failure, so errors and results share one callback.
 */
package kr.zalnobex.me.idus.v2.domain.gift.survey

import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import result.ApiResult

internal class GetSurveyOptionListUseCaseExecute1(
    private val resultCallback: (ApiResult<SelvaZaResponse>) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        resultCallback(ApiResult.Failure(throwable))
    }
}
