package kr.zalnobex.me.idus.presentation.common.filter.viewmodel

import resource.Resource

/**
 * Same routing as the favorite-list handler: all filter-list responses go to one view model
 * method.
 */
internal class PostFilterListHandler(private val viewModel: FilterViewModel) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        viewModel.handleFilterListResponse(response)
    }
}
