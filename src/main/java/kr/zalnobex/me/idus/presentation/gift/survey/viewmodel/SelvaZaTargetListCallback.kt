package kr.zalnobex.me.idus.presentation.gift.survey.viewmodel

import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus

import resource.Resource

/**
 * Any result other than Success or Error marks the network state SUCCESS; a Success whose data is
 * not a SelvaZaResponse throws ClassCastException.
 */
internal class SelvaZaTargetListCallback(
    private val viewModel: SelvaZaViewModel
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> viewModel.handleResponse(resource.data as SelvaZaResponse)
            is Resource.Error -> viewModel.networkState.status.set(NetworkStatus.FAILURE)
            else -> viewModel.networkState.status.set(NetworkStatus.SUCCESS)
        }
    }
}
