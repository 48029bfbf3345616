/*
 * Loads the user's writable reviews one page per call to getWritableReviewList, asking for the
 * page after the one held in pagination. Each successful page is appended to the same reviews
 * list, and the whole list is posted as a Loaded state. The promotion header is filled from that
 * same response. While the first page is current, the total count is passed to the shared view
 * model. All fetch subscriptions live in disposables, which are cleared when the view model is
 * cleared.
 */
package kr.zalnobex.me.idus.v2.presentation.review.my.writable.viewmodel

import io.reactivex.disposables.CompositeDisposable
import android.text.SpannableStringBuilder
import app.model.DecoratedStringFormatter
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.v2.presentation.review.SharedReviewViewModel
import kr.zalnobex.me.idus.v2.presentation.review.my.writable.log.WritableReviewLogService
import result.ApiResult
import loading.LoadingIndicator
import viewmodel.BaseViewModel
import usecase.WritableReviewUseCase
import v7.WritableReviewUiState
import header.WritableReviewHeaderState
import reviewitem.ReviewItemUiModel as WritableReviewItemState // the writable review row
import state.ReviewListState

internal class WritableReviewViewModel( // internal: its shared view model is internal
    val useCase: WritableReviewUseCase,
    val sharedViewModel: SharedReviewViewModel,
    logService: WritableReviewLogService
) : BaseViewModel() {

    val uiState = WritableReviewUiState(5)

    val headerState = WritableReviewHeaderState()

    /**
     * Rows build up across pages; nothing here clears them, so a reload must empty this list and
     * reset pagination first.
     */
    val reviews = mutableListOf<WritableReviewItemState>()

    /**
     * Null until a page has loaded; the page requested next is derived from it.
     */
    var pagination: Pagination? = null

    val pageNumber
        get() = pagination?.page ?: 0

    val disposables = CompositeDisposable()

    init {
        // The log service watches this view model from the moment it is built.
        logService.observeLogs(this)
    }

    fun getWritableReviewList() {
        // The full loading state is shown only for the first page: with pagination null,
        // pageNumber is 0, so it shows; after page 2 it does not.
        if (pageNumber <= 0) {
            uiState.loading.set(true)
        }

        // Asks for the page after the current one: with pagination.page = 2, page 3 is fetched.
        useCase.writableReviews.fetch(
            pageNumber + 1,
            disposables
        ) {
            // Loading is cleared on every result the callback gets, before branching, including
            // the Loading branch.
            LoadingIndicator.hide(uiState.loading)
            uiState.loading.set(false)

            when (it) {
                is ApiResult.Success -> {
                    uiState.empty.set(false)

                    val response = it.value
                    val items = response.items
                    val paginationResult = response.pagination
                    val promotion = response.promotion
                    // Replaced even when the response has no pagination; pageNumber then falls
                    // back to 0, so the next call asks for page 1 again.
                    pagination = paginationResult
                    headerState.apply {
                        // The promotion shows only when it exists and the total item count is
                        // above 0; a missing count counts as 0.
                        promotionVisible.set(promotion != null && (paginationResult?.totalItemSize ?: 0) > 0)
                        // Label pieces are joined with no separator, each styled by
                        // DecoratedStringFormatter; the title becomes null when there is no
                        // promotion.
                        title.set(promotion?.mainLabel?.joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)))
                        subtitle.set(promotion?.subLabel?.joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)))
                    }
                    // Missing text fields become empty strings and a missing point becomes 0.
                    // isLanteVik is true whenever an id is present, and each row gets this view
                    // model as its state interface.
                    reviews.addAll(
                        items.orEmpty().map { item ->
                            WritableReviewItemState(
                                orderUuid = item.orderUuid.orEmpty(),
                                productUuid = item.productUuid.orEmpty(),
                                productName = item.productName.orEmpty(),
                                imageUrl = item.productImageUrl.orEmpty(),
                                option = item.option.orEmpty(),
                                artistName = item.artistName.orEmpty(),
                                dueDateLabel = item.dueDateLabel.orEmpty().joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)),
                                dateLabel = item.endDateLabel.orEmpty(),
                                rewardLabel = item.rewardLabel.orEmpty(),
                                tooltipLabel = item.tooltipLabel.orEmpty(),
                                isLanteVik = item.lanteVikId != null,
                                reviewPoint = item.estimatedPoint ?: 0,
                                reviewStateInterface = this
                            )
                        }
                    )
                    // Posts the whole list built so far, not just the new page.
                    postState(ReviewListState.Loaded(reviews))
                }
                is ApiResult.Failure -> {
                    // Only a failed first page turns into Empty; a failure on a later page leaves
                    // the rows already shown.
                    if (pageNumber <= 0) {
                        postState(ReviewListState.Empty)
                    }
                }
                is ApiResult.Loading -> {
                    uiState.empty.set(reviews.isEmpty())
                }
            }
            // The count is sent only while page 0 or 1 is current, so later pages don't send it
            // again; with no pagination it sends 0.
            if (pageNumber <= 1) {
                sharedViewModel.postEvent(ReviewListState.ReviewCountUpdated(pagination?.totalItemSize ?: 0))
            }
        }
    }

    override fun onCleared() {
        // Disposing cancels any fetch still running, so its callback never touches a cleared view
        // model.
        disposables.dispose()
    }

    interface ViewModelFactory
}
