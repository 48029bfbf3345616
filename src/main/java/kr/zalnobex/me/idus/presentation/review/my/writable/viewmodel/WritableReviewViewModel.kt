/*
 * Loads writable review items page by page through the use case's repository. It exposes them
 * through LoadingState, the promotion UI state and posted events. pagination holds the last page
 * returned, and the next request asks for its page number plus one. Callers reset paging by
 * setting pagination to null and clearing items. Each response updates the loading flags, then
 * either appends mapped items and posts Loaded, or posts Empty when nothing has loaded yet.
 */
package kr.zalnobex.me.idus.presentation.review.my.writable.viewmodel

import io.reactivex.disposables.CompositeDisposable
import item.WritableReviewItemViewModel
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.zalnobex.me.idus.v2.presentation.review.SharedReviewViewModel
import logging.LogService as ReviewLogService
import resource.Resource
import extensions.reset
import review.WritableReviewEvent
import state.LoadingState
import ui.CommentListUiState
import usecase.WritableReviewUseCase
import viewmodel.BaseViewModel

class WritableReviewViewModel(
    private val useCase: WritableReviewUseCase,
    private val sharedViewModel: SharedReviewViewModel,
    logService: ReviewLogService
) : BaseViewModel() {

    private val disposables = CompositeDisposable()
    var pagination: Pagination? = null
    /**
     * Returns the page number of the last loaded page, or 0 when none has loaded. For example,
     * after page 3 it returns 3, and the next request asks for page 4.
     */
    fun getTotalCount(): Int = pagination?.page ?: 0
    val loadingState = LoadingState()
    /**
     * Accumulates every loaded page; this same instance goes out in Loaded events, so holders see
     * later appends unless they copy it.
     */
    val items = arrayListOf<WritableReviewItemViewModel>()
    val promotionState = CommentListUiState()

    init {
        logService.attach(this)
    }

    fun getWritableReviewList() {
        // The full loading indicator shows only for the first page; later pages load without it.
        if (getTotalCount() <= 0) {
            loadingState.isLoading.set(true)
        }
        useCase.repository.fetchWritableReviewList(getTotalCount() + 1, disposables) { response ->
            loadingState.isRefreshing.reset()
            loadingState.isLoading.set(false)
            when (response) {
                is Resource.Success -> {
                    loadingState.isErrorVisible.set(false)
                    val data = response.data
                    pagination = data.page
                    promotionState.run {
                        // The promotion shows only when a promotion came back and totalItemSize is
                        // above zero; with totalItemSize null or 0 it stays hidden.
                        isShow.set(data.reviewPromotion != null && (pagination?.totalItemSize ?: 0) > 0)
                        title.set(data.reviewPromotion?.title?.run {
                            DecoratedStringUtil.join("", this)
                        })
                        description.set(data.reviewPromotion?.description?.run {
                            DecoratedStringUtil.join("", this)
                        })
                    }
                    items.addAll(
                        (data.reviewItems ?: listOf()).map {
                            // Missing fields become empty strings and productId becomes 0, so item
                            // rows never receive nulls; each item keeps a reference to this view
                            // model.
                            WritableReviewItemViewModel(
                                id = it.id ?: "",
                                imageUrl = it.imageUrl ?: "",
                                brandName = it.brandName ?: "",
                                deliveryText = it.deliveryText ?: "",
                                detailSubtitle = it.detailSubtitle ?: "",
                                detailTitle = it.detailTitle ?: "",
                                itemOptions = DecoratedStringUtil.join(
                                    "",
                                    it.itemOptions ?: listOf()
                                ),
                                date = it.date ?: "",
                                rawReviewDate = it.rawReviewDate ?: "",
                                detailDeepLinkUrl = it.detailDeepLinkUrl ?: "",
                                productId = it.productId ?: 0,
                                viewModel = this@WritableReviewViewModel
                            )
                        }
                    )
                    postEvent(WritableReviewEvent.Loaded(items))
                }
                is Resource.Error -> {
                    // An error on a later page keeps the rows already shown; Empty is posted only
                    // when no page has loaded.
                    if (getTotalCount() <= 0) {
                        postEvent(WritableReviewEvent.Empty)
                    }
                }
                is Resource.Loading -> {
                    loadingState.isErrorVisible.set(items.isEmpty())
                }
            }
            // Only the first page reports the total count to the shared screen
            if (getTotalCount() <= 1) {
                // This also runs after an error before any page has loaded: pagination is null, so
                // getTotalCount() is 0 and TotalCount(0) is posted.
                sharedViewModel.postEvent(
                    WritableReviewEvent.TotalCount(
                        pagination?.totalItemSize ?: 0
                    )
                )
            }
        }
    }

    /**
     * Disposing cancels requests still in flight, and any disposable added to the composite
     * afterwards is disposed at once.
     */
    override fun release() {
        disposables.dispose()
    }

}
