/*
 * Adapts an error callback: any Throwable is wrapped in ApiResult.Failure and passed on to the
 * survey shortcut callback.
 */
package kr.zalnobex.me.idus.v2.domain.gift.shop

import result.ApiResult
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse

internal class GetZalnoTraSurveyShortcutListUseCaseExecute1(
    private val callback: (ApiResult<SelvaZaResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(ApiResult.Failure(it))
    }
}
