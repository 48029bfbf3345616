package kr.jalveren.clazz.offline.client.ui.detail.viewmodel

import io.reactivex.internal.operators.completable.CompletableEmpty
import kr.jalveren.clazz.offline.client.api.model.detail.ClassDetail

class RefreshReviewInfoAction(
    private val viewModel : ReviewsViewModel
): (ClassDetail) -> Any {

    /**
     * Copies the review count and the writable-review value from the detail into the reviews view
     * model.
     */
    override fun invoke(detail : ClassDetail): Any {
        viewModel.apply {
            reviewCount.set(detail.cntReview)
            writableReview.set(detail.writableReview)
        }
        // Returns CompletableEmpty.INSTANCE so this can be used where a value is expected; the result carries no data.
        return CompletableEmpty.INSTANCE
    }
}
