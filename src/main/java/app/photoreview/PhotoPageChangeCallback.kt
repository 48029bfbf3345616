/*
 * Keeps the photo-review sheet's view model in step with the pager. Each page selection sets the
 * selected item and title, may request the next review page, and can reset the video timer.
 */
package app.photoreview

import androidx.viewpager2.widget.ViewPager2
import app.photoevent.VideoEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Pagination

/**
 * Updates the selected photo review and its title when the page changes,
 * and loads the next page once the selection gets close to the end of the list.
 */
class PhotoPageChangeCallback(
    val sheet: PhotoReviewDetailSheet
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val viewModel = sheet.viewModel
        val pagedItems = viewModel.items
        val selectedItem = viewModel.selectedItem
        // Read before the new item is set, so it holds the old selection; a missing item or review
        // counts as an empty id.
        val previousItemId = selectedItem.get()?.review?.id ?: ""
        selectedItem.set(pagedItems.getOrNull(position))
        val totalCount = viewModel.totalCount
        val index = viewModel.selectedItemId
        // The index comes from selectedItemId, not position; for example, id 0 with totalCount 20
        // shows "(1/20)".
        viewModel.loadingState.title.set(
            viewModel.stringProvider.getString(R.string.photo_review) + " (${index + 1}/$totalCount)"
        )

        val disposable = viewModel.disposable
        // A fetch starts only when no earlier request is still live, so quick swipes do not start
        // overlapping loads.
        if (disposable == null || disposable.isDisposed) {
            // Pages must remain and the selection must be within the last five loaded items; with
            // 20 items, ids 16 to 19 qualify.
            if ((viewModel.pagination?.totalPage ?: 0) > (viewModel.pagination?.page ?: 0) &&
                viewModel.selectedItemId > pagedItems.size - 5
            ) {
                val repository = viewModel.useCase.reviewRepository
                // The result goes to proceedReviewSuccess, and the page size falls back to 0 when
                // the shared pagination is absent.
                viewModel.disposable = repository.fetchPhotoReviews(
                    viewModel.productUuid,
                    (viewModel.pagination?.page ?: 0) + 1,
                    (viewModel.sharedViewModel.data?.pagination as Pagination?)?.pageSize ?: 0,
                    viewModel.disposables,
                    viewModel::proceedReviewSuccess
                )
            }
        }
        // Only a change of review id resets the timer; reselecting the same review does not.
        if (previousItemId != (selectedItem.get()?.review?.id ?: "")) {
            viewModel.sendEvent(VideoEvent.ResetTimerEvent)
        }
    }
}
