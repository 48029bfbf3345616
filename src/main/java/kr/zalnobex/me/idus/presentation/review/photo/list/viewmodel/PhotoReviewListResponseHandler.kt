/*
 * Handles the result of a photo review list request for PhotoReviewListViewModel, and is used as a
 * plain function from ApiResult to Unit. Each call first hides the loading indicator. A success
 * stores the paging data and refreshes the empty view for the new page. It then appends the mapped
 * reviews to the view model's accumulated list and emits that whole list. A failure may show an
 * error that finishes the screen.
 */
package kr.zalnobex.me.idus.presentation.review.photo.list.viewmodel

import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import mapper.toViewData
import result.ApiResult
import photoreviewitem.PhotoReviewItem
import photoreviewlist.PhotoReviewListEvent
import util.hide
import kr.zalnobex.me.idus.v2.presentation.review.photo.list.viewmodel.PhotoReviewListViewModel

internal class PhotoReviewListResponseHandler(
    private val viewModel: PhotoReviewListViewModel
) : (ApiResult<PhotoReviewListResponse>) -> Unit {

    override fun invoke(result: ApiResult<PhotoReviewListResponse>) {
        // Hidden for every result, including kinds that are neither Success nor Failure.
        viewModel.viewState.loading.hide()
        if (result is ApiResult.Success) {
            result.data.apply {
                viewModel.pagination = pagination
                // A null page falls back to 0 before it is used to build the empty view item.
                viewModel.page = page ?: 0
                viewModel.viewState.emptyView.update(emptyViewItem = viewModel.itemFactory.createEmptyViewItem(viewModel.page))

                // The size before appending is the offset for the new items' indices: with 20
                // items held and 10 arriving, the new reviews get indices 20 to 29.
                val currentReviewSize = viewModel.reviewItems.size

                viewModel.reviewItems.addAll(
                    reviews?.mapIndexed { index, review ->
                        PhotoReviewItem(
                            review = review.toViewData(currentReviewSize + index),
                            photoReviewListViewModel = viewModel
                        )
                    } ?: emptyList()
                )
                // Sent even when reviews was null and nothing was appended, and it always carries
                // the full accumulated list, not only this page.
                viewModel.sendEvent(PhotoReviewListEvent.ShowReviews(viewModel.reviewItems))
            }
        } else if (result is ApiResult.Failure) {
            // Errors are only reported while no later page has been loaded.
            if (((viewModel.pagination?.currentPage ?: 0) > 0).not()) {
                viewModel.showError(
                    message = result.message,
                    isFinished = true
                )
            }
        }
    }
}
