package kr.zalnobex.me.idus.presentation.common.filter.viewmodel

import resource.Resource

/**
 * Forwards every apply-filter response to the view model, which decides what each Resource state
 * means.
 */
internal class GetApplyFilterHandler(private val viewModel: FilterViewModel) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        viewModel.handleApplyFilterResponse(response)
    }
}
