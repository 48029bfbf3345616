/*
 * Loads a product's photo reviews page by page and exposes them together with a review-count label
 * and a loading flag. onCreate connects logging, sets the count text to zero and requests the
 * first page. Each later loadPage call asks for the page after the last one received. Successful
 * responses append tiles to one growing list, which is posted whole as Loaded state. Requests are
 * tied to a CompositeDisposable that is disposed in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.review.photo.list.viewmodel

import com.google.android.gms.internal.ads.j5_2

import base.BaseViewModel

import io.reactivex.disposables.CompositeDisposable

import app.review.photo2.PhotoReviewListItem as PhotoReviewItemViewModel // a photo review tile

import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.v2.presentation.review.photo.list.log.PhotoReviewListLogService

import loading.LoadingIndicator

import mapper.PhotoReviewMapper

import app.util.Result2 as ApiResult

import app.photoreview.ReviewTextProvider as StringProvider

import state.PhotoReviewListUiState

import app.reviews.PhotoReviewUseCase

class PhotoReviewListViewModel(
    private val productUuid: String,
    private val useCase: PhotoReviewUseCase,
    private val stringProvider: StringProvider,
    private val logService: PhotoReviewListLogService
) : BaseViewModel() {
    interface Factory

    // b: loading flag, c: review count text
    val uiState = j5_2()

    private val photoItems = arrayListOf<Any>()

    private val disposables = CompositeDisposable()
    private var pagination: Pagination? = null
    private var totalCount = 0

    override fun onCreate() {
        super.onCreate()

        logService.observeLogs(this)

        uiState.c.set(stringProvider.formatReviewCount(0))
        loadPage()
    }

    /**
     * Server pages are one-based. With no pagination yet, currentPage is 0, so page 1 is requested
     * with 30 items; after page 1 arrives, the next call requests page 2. The loading indicator is
     * shown only for the first page.
     */
    fun loadPage() {
        val page = currentPage
        if (page <= 0)
            LoadingIndicator.show(uiState.b)
        useCase.repository.fetchPhotoReviews(productUuid, page + 1, 30, disposables) { response ->
            LoadingIndicator.hide(uiState.b)
            if (response is ApiResult.Success) {
                val data = response.data
                pagination = data.pagination

                totalCount = data.totalItemCount ?: 0
                uiState.c.set(stringProvider.formatReviewCount(totalCount))

                // Tile positions continue from the existing list: with 30 tiles already held, the
                // next page's first tile gets index 30.
                val prevSize = photoItems.size
                photoItems.addAll(data.items.orEmpty().mapIndexed { index, item ->
                    PhotoReviewItemViewModel(PhotoReviewMapper.toItem(item, prevSize + index), this)
                })

                postState(PhotoReviewListUiState.Loaded(photoItems))
            } else if (response is ApiResult.Failure && currentPage <= 0) {
                postError(response.error, true)
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Comes from the last successful response and is 0 until one arrives.
     */
    val currentPage: Int
        get() = pagination?.page ?: 0
}
