/*
 * Passes every ApiResult it gets, success or failure, unchanged to the held view model's
 * handleResponse, and keeps no state of its own.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.ad.viewmodel

import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel
import api.ApiResult

class FetchCartRelatedRecommendResponseHandler(private val viewModel: AdRecommendationListViewModel) :
    Function1<ApiResult<*>, Unit> {

    override fun invoke(response: ApiResult<*>) {
        viewModel.handleResponse(response)
    }
}
