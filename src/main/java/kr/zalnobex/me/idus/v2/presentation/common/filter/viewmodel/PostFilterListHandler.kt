/*
 * Callback that sends a filter-list API result to handleFavoriteFilterListResult, the same method
 * GetFavoriteFilterListHandler calls.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel

import network.ApiResult

internal class PostFilterListHandler(
    val viewModel: FilterViewModel
) : Function1<ApiResult<*>, Unit> {

    override fun invoke(response: ApiResult<*>) {
        this.viewModel.handleFavoriteFilterListResult(response)
    }
}
