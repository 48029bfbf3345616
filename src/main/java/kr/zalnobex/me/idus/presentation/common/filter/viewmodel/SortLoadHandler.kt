/*
 * Turns a sort-list load result into sort view model state. On success it sets the header title,
 * appends the option items, may seed the shared selected query, and posts a Loaded state. On error
 * it hands the error to the view model as a non-pagination error, and any other result is ignored.
 */
package kr.zalnobex.me.idus.presentation.common.filter.viewmodel

import kr.zalnobex.me.idus.v2.api.model.filter.SortListResponse
import resource.Resource
import sortitem.SortOptionItem
import sortstate.SortUiState
import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModel

internal class SortLoadHandler(private val viewModel: SortViewModel) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        when (response) {
            is Resource.Success<*> -> {
                val sortList = response.data as SortListResponse
                viewModel.header.title.set(sortList.title)

                // Null fields fall back to empty strings and a null isSelected counts as
                // unselected, so a null sortList yields an empty option list.
                val options = sortList.sortList?.map {
                    SortOptionItem(
                        id = it.id.orEmpty(),
                        value = it.query.orEmpty(),
                        extraQuery = it.extraQuery?.query,
                        label = it.label.orEmpty(),
                        isSelected = it.isSelected == true,
                        vm = viewModel,
                    )
                }.orEmpty()

                viewModel.items.addAll(options)

                val shared = viewModel.sharedViewModel
                // The shared query is only seeded when none is set yet. It keeps the text before
                // the first "=" of the first selected option, so a value of "order=popular" stores
                // "order".
                if (shared.selectedQuery.isNullOrEmpty()) {
                    options.find { item -> item.selected.get() }?.let { item ->
                        shared.selectedQuery = item.value.split("=").first()
                    }
                }

                viewModel.postState(SortUiState.Loaded(items = viewModel.items))
            }

            is Resource.Error<*> -> {
                viewModel.handleError(errorType = response.error, isPagination = false)
            }

            else -> Unit
        }
    }
}
