package kr.zalnobex.me.idus.v2.presentation.gift.survey.viewmodel

import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import result.ApiResult

class SurveyThemeListResultHandler(
    private val viewModel: SelvaZaViewModel
) : (ApiResult<*>) -> Unit {

    /**
     * A success body is cast to SelvaZaResponse; any other body type throws. Failure sets
     * FAILURE, any other non-success result sets SUCCESS.
     */
    override fun invoke(response: ApiResult<*>) {
        if (response is ApiResult.Success<*>) {
            viewModel.handleSurveyResponse(response.body as SelvaZaResponse)
        } else {
            viewModel.networkStatusHolder.networkStatus.set(
                if (response is ApiResult.Failure<*>) NetworkStatus.FAILURE
                else NetworkStatus.SUCCESS
            )
        }
    }
}
