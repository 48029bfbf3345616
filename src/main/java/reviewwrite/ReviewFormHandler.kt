package reviewwrite

import app.review.image.ReviewImageItem
import app.review.write2.ReviewWriteState
import app.util.Result2
import app.util3.setFalse
import kr.zalnobex.me.idus.api.model.review.write.ReviewFormResponse
import kr.zalnobex.me.idus.presentation.review.write.model.ImageType

/**
 * Result handler of the edit form load (ReviewApi.getReviewForm, started by the review write screen in edit
 * mode): the form response carries the fields of the new-review form (PrepareWriteReviewResponse, bound as
 * app.velrinor.ResponseHandler kind 6 binds them) plus the existing review, which is put back into the form:
 * its id, rating, text and uploaded images.
 */
class ReviewFormHandler(private val viewModel: ReviewWriteViewModel) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        // Loading ends on success and on error alike.
        viewModel.state.progressVisible.setFalse()
        when (result) {
            is Result2.Success<*> -> {
                val response = result.value as ReviewFormResponse
                viewModel.run {
                    reviewId = response.id ?: 0
                    updateSubmitLabel()
                    bindReviewData(
                        response.rateLabels,
                        response.minReviewTextLength,
                        response.maxReviewTextLength,
                        response.productName,
                        response.productImageUrl,
                        response.option,
                        response.lanteVik,
                        response.selvaZa,
                        response.rewardLabel,
                        response.rewardDetailLabel,
                        response.firstReviewPromotion
                    )
                    labelSection.rating.set(response.rate ?: 0f)
                    onReviewTextChanged(response.contents.orEmpty())
                    // The review's images are already uploaded, so they come back as URL images.
                    photoSection.images.addAll(response.images.orEmpty().map { ReviewImageItem(it, ImageType.URL, this) })
                    photoSection.updateImages()
                    logPageLoad()
                    postState(ReviewWriteState.Refresh)
                }
            }
            is Result2.Failure<*> -> viewModel.postError(result.error, true)
            else -> viewModel.postError(Throwable(), false)
        }
        return Unit
    }
}
