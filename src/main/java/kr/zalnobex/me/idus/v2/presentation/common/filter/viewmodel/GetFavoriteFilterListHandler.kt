/*
 * Callback that passes a favourite-filter-list API result straight to
 * FilterViewModel.handleFavoriteFilterListResult.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel

import network.ApiResult

internal class GetFavoriteFilterListHandler(
    val viewModel: FilterViewModel
) : Function1<ApiResult<*>, Unit> {

    override fun invoke(response: ApiResult<*>) {
        this.viewModel.handleFavoriteFilterListResult(response)
    }
}
