/*
 * Hands each posted filter-list result to the presenter's handleFilterListResult, the same entry
 * point the favorite-list handler uses.
 */
package kr.zalnobex.me.idus.presentation.common.filter.viewmodel

import app.filter.presenter.FilterListPresenter
import app.util.Result2
import kr.zalnobex.me.idus.api.model.filter.FilterList

internal class PostFilterListHandler(private val viewModel: FilterListPresenter) : (Result2<FilterList>) -> Unit {
    override fun invoke(response: Result2<FilterList>) {
        viewModel.handleFilterListResult(response)
    }
}
