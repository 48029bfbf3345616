package kr.zalnobex.me.idus.v2.domain.gift.shop

import result.ApiResult
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import usecase.onEmptyResponse

internal class GetZalnoTraSurveyShortcutListUseCaseExecute2(
    private val callback: (ApiResult<SelvaZaResponse>) -> Unit
) : (SelvaZaResponse) -> Unit {

    /**
     * A null or empty survey items list is reported through onEmptyResponse instead of Success.
     */
    override fun invoke(it: SelvaZaResponse) {
        if (it.items.isNullOrEmpty()) callback.onEmptyResponse()
        else callback.invoke(ApiResult.Success(it))
    }
}
