package kr.zalnobex.me.idus.presentation.gift.survey.viewmodel

import androidx.databinding.ObservableField
import app.provider2.EventNotifier
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus

import resource.Resource

/**
 * Any result other than Success or Error marks the network state SUCCESS; a Success whose data is
 * not a SelvaZaResponse throws ClassCastException.
 */
internal class SelvaZaOptionListCallback(
    private val viewModel: EventNotifier
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> viewModel.onSurveyLoaded(resource.data as SelvaZaResponse)
            is Resource.Error -> (viewModel.surveyState.first as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
            else -> (viewModel.surveyState.first as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
        }
    }
}
