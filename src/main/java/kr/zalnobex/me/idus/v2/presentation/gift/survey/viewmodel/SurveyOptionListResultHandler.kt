package kr.zalnobex.me.idus.v2.presentation.gift.survey.viewmodel

import androidx.databinding.ObservableField
import app.provider2.EventNotifier as SelvaZaViewModel
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import result.ApiResult

class SurveyOptionListResultHandler(
    private val viewModel: SelvaZaViewModel
) : (ApiResult<*>) -> Unit {
    /**
     * A success body is cast to SelvaZaResponse; any other body type throws. Failure sets
     * FAILURE, any other non-success result sets SUCCESS.
     */
    override fun invoke(response: ApiResult<*>) {
        if (response is ApiResult.Success<*>) {
            viewModel.onSurveyLoaded(response.body as SelvaZaResponse)
        } else {
            (viewModel.surveyState.first as ObservableField<NetworkStatus>).set(
                if (response is ApiResult.Failure<*>) NetworkStatus.FAILURE
                else NetworkStatus.SUCCESS
            )
        }
    }
}
