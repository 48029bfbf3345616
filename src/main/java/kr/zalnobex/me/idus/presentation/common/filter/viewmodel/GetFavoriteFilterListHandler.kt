package kr.zalnobex.me.idus.presentation.common.filter.viewmodel

import resource.Resource

/**
 * Forwards every filter-list response to the view model, which handles success and error itself.
 */
internal class GetFavoriteFilterListHandler(private val viewModel: FilterViewModel) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        viewModel.handleFilterListResponse(response)
    }
}
