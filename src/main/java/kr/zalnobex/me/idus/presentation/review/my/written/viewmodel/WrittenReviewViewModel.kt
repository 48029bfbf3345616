/*
 * Loads written reviews page by page from the use case's repository and collects every page into
 * reviews. Each Success appends the mapped items, posts Loaded with the whole list and stores the
 * next-page cursor. reset() clears the list and the cursor, so the next getWrittenReviewList()
 * call starts from the first page. Network status and loading flags are updated through state.
 * Requests are tied to disposables, which are disposed in onCleared.
 */
package kr.zalnobex.me.idus.presentation.review.my.written.viewmodel

import base.BaseViewModel
import util.hide
import util.load
import Gt.StateHolder
import Kd.DateFormatter
import androidx.databinding.ObservableBoolean
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import lC.WrittenReviewItem
import logging.LogService
import nC.WrittenReviewState
import pC.WrittenReviewUseCase
import resource.Resource

class WrittenReviewViewModel(
    private val useCase: WrittenReviewUseCase,
    logService: LogService
) : BaseViewModel() {

    /**
     * Disposed in onCleared, so outstanding repository calls end with the view model.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null requests the first page; it is also what a Success leaves here when the response
     * carries no next cursor.
     */
    var cursor: String? = null
    val state = StateHolder(1)
    /**
     * Grows across pages; the same list instance is handed to every Loaded state.
     */
    val reviews = mutableListOf<WrittenReviewItem>()
    /**
     * Read in the Error branch, where Empty is posted only while this is false; every callback
     * sets it false at the end.
     */
    val loading = ObservableBoolean(false)

    init {
        logService.attach(this)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun getWrittenReviewList() {
        state.networkStatus.set(NetworkStatus.LOADING)
        state.isLoading.set(true)
        useCase.repository.getWrittenReviewList(cursor, disposables) {
            // Every outcome stops the pull-to-refresh indicator.
            state.refreshing.hide()
            state.isLoading.set(false)
            when (it) {
                is Resource.Success -> {
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                    state.isEmpty.set(false)
                    val data = it.data

                    // A null items list appends nothing, but Loaded is still posted and the cursor
                    // still advances.
                    reviews.addAll(data.items?.map { writtenReview ->
                        val imageUrl = writtenReview.images?.firstOrNull()?.url.orEmpty()
                        WrittenReviewItem(
                                artistNo = writtenReview.artistNo.orEmpty(),
                                title = writtenReview.title.orEmpty(),
                                rating = writtenReview.rating ?: 0f,
                                constructName = writtenReview.constructName.orEmpty(),
                                imageUrl = imageUrl,
                                date = DateFormatter.format(writtenReview.createdAt ?: 0L, "yyyy년 M월 d일"),
                                descriptionEmotion = writtenReview.descriptionEmotion.orEmpty(),
                                descriptionDelivery = writtenReview.descriptionDelivery.orEmpty(),
                                descriptionUsability = writtenReview.descriptionUsability.orEmpty(),
                                giftCardDetails = writtenReview.profileImage?.url.orEmpty(),
                                hasImage = imageUrl.isNotEmpty(),
                                viewModel = this
                        )
                    }.orEmpty())

                    updateState(WrittenReviewState.Loaded(reviews = reviews))

                    // Set after the state update, so the next call fetches the following page.
                    cursor = data.cursor?.next
                }
                is Resource.Error -> {
                    state.networkStatus.set(NetworkStatus.FAILURE)
                    if (!loading.get()) {
                        updateState(WrittenReviewState.Empty)
                    }
                }
                is Resource.Loading -> {
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                    // For a Loading result, isEmpty reflects the items collected so far, not the
                    // current page.
                    state.isEmpty.set(reviews.isEmpty())
                }
            }
            loading.set(false)
        }
    }

    /**
     * Does not fetch by itself; the caller must call getWrittenReviewList afterwards, as the
     * fragment's reset does.
     */
    fun reset() {
        state.refreshing.load()
        reviews.clear()
        cursor = null
    }
}
