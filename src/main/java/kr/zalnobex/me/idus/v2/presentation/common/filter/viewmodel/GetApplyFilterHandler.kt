/*
 * Callback that forwards an apply-filter API result to FilterViewModel.handleApplyResult.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel

import network.ApiResult

internal class GetApplyFilterHandler(
    val viewModel: FilterViewModel
) : Function1<ApiResult<*>, Unit> {

    override fun invoke(response: ApiResult<*>) {
        this.viewModel.handleApplyResult(response)
    }
}
