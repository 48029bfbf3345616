/*
 * Passes every favorite filter-list result straight to the presenter's handleFilterListResult,
 * which decides what each Result2 state means.
 */
package kr.zalnobex.me.idus.presentation.common.filter.viewmodel

import app.filter.presenter.FilterListPresenter
import app.util.Result2
import kr.zalnobex.me.idus.api.model.filter.FilterList

internal class GetFavoriteFilterListHandler(private val viewModel: FilterListPresenter) : (Result2<FilterList>) -> Unit {
    override fun invoke(response: Result2<FilterList>) {
        viewModel.handleFilterListResult(response)
    }
}
