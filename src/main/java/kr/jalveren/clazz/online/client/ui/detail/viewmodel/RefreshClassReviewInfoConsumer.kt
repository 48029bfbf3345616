/*
 * Stores a class's review availability and play id as a pair on the view model and returns an
 * already-complete Completable, so a chain can continue; a missing review or availability flag
 * throws.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import kr.jalveren.clazz.online.client.api.model.Clazz

internal class RefreshClassReviewInfoConsumer(private val viewModel: ReviewsViewModel) : Function1<Clazz, Any> {
    override fun invoke(clazz: Clazz): Any {
        viewModel.reviewInfo.set(clazz.review!!.let { it.isReviewAvailable!! to it.playId })
        return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE
    }
}
