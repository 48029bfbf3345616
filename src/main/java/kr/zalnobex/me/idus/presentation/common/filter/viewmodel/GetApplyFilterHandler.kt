package kr.zalnobex.me.idus.presentation.common.filter.viewmodel

import app.filter.presenter.FilterListPresenter
import app.util.Result2
import kr.zalnobex.me.idus.api.model.filter.ApplyFilterResponse

/**
 * Forwards every apply-filter response to the view model, which decides what each Result2 state
 * means.
 */
internal class GetApplyFilterHandler(private val viewModel: FilterListPresenter) : (Result2<ApplyFilterResponse>) -> Unit {
    override fun invoke(response: Result2<ApplyFilterResponse>) {
        viewModel.handleApplyResult(response)
    }
}
