/*
 * A no-argument function object that, when invoked, calls deleteReview on the given
 * ReviewDetailActivity's viewModel.
 */
package kr.zalnobex.me.idus.v2.presentation.review.detail.view

import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity

internal class HandleSelectEventAction(
    private val activity: ReviewDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.deleteReview()
    }
}
