/*
 * A (Disposable) -> Unit callback that only sets the detail view model's status to LOADING and
 * ignores the disposable it receives.
 */
package kr.jalveren.iduscommon.v2.ui.review.viewmodel

import io.reactivex.disposables.Disposable
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import qt.AbstractReviewDetailViewModel

class ReviewDeleteLoading(private val viewModel: AbstractReviewDetailViewModel) : (Disposable) -> Unit {

    override fun invoke(p1: Disposable) {
        viewModel.status.value = NetworkStatus.LOADING
    }
}
