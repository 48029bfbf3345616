/*
 * Callback that hands an apply-filter API result to handleApplyResult, the same target
 * GetApplyFilterHandler uses.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel

import network.ApiResult

internal class PostApplyFilterHandler(
    val viewModel: FilterViewModel
) : Function1<ApiResult<*>, Unit> {

    override fun invoke(response: ApiResult<*>) {
        this.viewModel.handleApplyResult(response)
    }
}
