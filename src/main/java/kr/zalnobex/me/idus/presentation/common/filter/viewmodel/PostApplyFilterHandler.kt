/*
 * Forwards each apply-filter post result to the presenter's handleApplyResult, sharing that
 * handler with the get-apply path.
 */
package kr.zalnobex.me.idus.presentation.common.filter.viewmodel

import app.filter.presenter.FilterListPresenter
import app.util.Result2
import kr.zalnobex.me.idus.api.model.filter.ApplyFilterResponse

internal class PostApplyFilterHandler(private val viewModel: FilterListPresenter) : (Result2<ApplyFilterResponse>) -> Unit {
    override fun invoke(response: Result2<ApplyFilterResponse>) {
        viewModel.handleApplyResult(response)
    }
}
