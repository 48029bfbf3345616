/*
 * Records the review count and whether a next page exists on the given ReviewsViewModel, then
 * wraps the page's mapped items in a Single for the caller.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import androidx.camera.core.impl.n_2
import io.reactivex.Single
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.api.model.Items

internal class GetReviewsFunction(private val viewModel: ReviewsViewModel) : Function1<Items<out Any>, Any> {
    override fun invoke(items: Items<out Any>): Any {
        viewModel.reviewCount.set(items.data?.size)
        viewModel.hasNextPage.set(items.cursor?.next != null)
        // If data is null, the result is a Single of an empty list; otherwise the first mapped
        // item has isMainReview set to false.
        return Single.just(items.data?.map { n_2.o(it, ImageResolution.NORMAL, false) }?.also { it.firstOrNull()?.isMainReview = false }.orEmpty())
    }
}
