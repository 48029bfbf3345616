/*
 * Hands any ApiResult, successful or not, directly to the view model's handleResponse and returns
 * Unit.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.ad.viewmodel

import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel
import api.ApiResult

class LoadMoreCartRelatedResponseHandler(private val viewModel: AdRecommendationListViewModel) :
    Function1<ApiResult<*>, Unit> {

    override fun invoke(response: ApiResult<*>) {
        viewModel.handleResponse(response)
    }

}
