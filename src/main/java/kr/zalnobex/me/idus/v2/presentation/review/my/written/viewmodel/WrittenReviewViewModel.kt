/*
 * Loads the user's written reviews one page at a time and exposes them to data binding. Each
 * `loadWrittenReviews` call passes the saved cursor to the repository. The result callback maps
 * the returned items into `ReviewItem`s, appends them to `reviews` and posts the whole accumulated
 * list. It also updates the observable network status, loading and empty flags, then stores the
 * next cursor. Subscriptions live in one `CompositeDisposable` that is disposed when the ViewModel
 * is cleared.
 */
package kr.zalnobex.me.idus.v2.presentation.review.my.written.viewmodel

import androidx.databinding.ObservableBoolean

import io.reactivex.disposables.CompositeDisposable

import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.review.my.written.log.WrittenReviewLogService

import extensions.reset
import observables.WrittenReviewStates
import usecase.WrittenReviewUseCase
import state.ReviewListState
import item.ReviewItem
import result.ApiResult
import base.BaseViewModel

internal class WrittenReviewViewModel(
    private val useCase: WrittenReviewUseCase,
    logService: WrittenReviewLogService,
) : BaseViewModel() {
    /**
     * Cursor for the next page; it starts null and is replaced after each successful load.
     */
    private var nextCursor: String? = null
    private val disposable = CompositeDisposable()
    val states: WrittenReviewStates = WrittenReviewStates()
    /**
     * Grows across calls: every successful page is appended, so one list holds all pages loaded so
     * far.
     */
    val reviews: ArrayList<ReviewItem> = ArrayList()
    val loading: ObservableBoolean = ObservableBoolean(false)

    init {
        // Registers this instance with the log service as soon as it is constructed.
        logService.observeLogs(this)
    }

    internal fun loadWrittenReviews() {
        states.status.set(NetworkStatus.LOADING)
        states.loading.set(true)
        // The shared disposable is handed to the repository so the request can be disposed in
        // `onCleared`.
        useCase.repository.loadReviews(nextCursor, disposable) { result ->
            states.indicator.reset()
            states.loading.set(false)
            when (result) {
                is ApiResult.Success -> {
                    states.status.set(NetworkStatus.SUCCESS)
                    states.empty.set(false)

                    with(result.value) {
                        // Appends rather than replaces. When `items` is null nothing is added, but
                        // `Loaded` is still posted with the existing list.
                        reviews.addAll(
                            items?.map {
                                val contentsImage = it.reviewImages?.firstOrNull() // the review's first photo url
                                // False when the review has no image list, an empty list, or a
                                // null or empty first url.
                                val hasContentsImage =
                                    !contentsImage.isNullOrEmpty()
                                // Null fields fall back to an empty string or a 0 rating, so every
                                // item can be bound without null checks.
                                ReviewItem(
                                    reviewUuid = it.reviewUuid ?: "",
                                    productUuid = it.product?.uuid ?: "",
                                    rating = it.rate ?: 0f,
                                    reviewText = it.contents ?: "",
                                    reviewImage = contentsImage ?: "",
                                    // The answer's creation date comes as shown (the listed written list shows it as is)
                                    createdAt = it.createdDate ?: "",
                                    productImage = it.product?.thumbImageUrl ?: "",
                                    productName = it.product?.name ?: "",
                                    nickname = it.writerName ?: "",
                                    profileImageUrl = it.writerImageUrl ?: "",
                                    hasContentsImage = hasContentsImage,
                                    viewModel = this@WrittenReviewViewModel
                                )
                            }.orEmpty()
                        )
                    }.also {
                        postState(ReviewListState.Loaded(reviews = reviews))
                    }

                    // Saved after posting, so it is used only by the next call.
                    nextCursor = result.value.cursor?.next
                }
                is ApiResult.Failure -> {
                    states.status.set(NetworkStatus.FAILURE)
                    if (!loading.get()) postState(ReviewListState.Error)
                }
                is ApiResult.Loading -> {
                    states.status.set(NetworkStatus.SUCCESS)
                    // A loading result marks the list empty only when no page has been added yet.
                    states.empty.set(reviews.isEmpty())
                }
            }
            loading.set(false)
        }
    }

    /**
     * Disposing ends any request still running once the ViewModel is no longer used.
     */
    override fun onCleared() {
        disposable.dispose()
    }

    interface ViewEvent
}
