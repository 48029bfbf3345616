package kr.zalnobex.me.idus.presentation.common.filter.viewmodel

import resource.Resource

/**
 * Same routing as the GET variant: the apply response is handled by one shared view model method.
 */
internal class PostApplyFilterHandler(private val viewModel: FilterViewModel) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        viewModel.handleApplyFilterResponse(response)
    }
}
