/*
 * A (Throwable) -> Unit callback that sets the detail view model's status to FAILURE and publishes
 * the throwable paired with false.
 */
package kr.jalveren.iduscommon.v2.ui.review.viewmodel

import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import qt.AbstractReviewDetailViewModel

class ReviewDeleteFailure(private val viewModel: AbstractReviewDetailViewModel) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        viewModel.status.value = NetworkStatus.FAILURE
        viewModel.error.value = p1 to false
    }
}
