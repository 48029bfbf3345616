/*
 * Backs a photo review detail pager: it seeds its item list from the shared review view model,
 * then loads more reviews as the user nears the end of what is loaded. loadInitialItems must run
 * first, copying the shared items and pagination and posting a Loaded event with the starting
 * index. After that, onItemSelected updates the current item and toolbar title, fetches the next
 * page when needed, and posts Loaded again after each successful page. Items, pagination and
 * totalCount are shared by both paths, and each item gets left/right navigation flags from its
 * position and totalCount. Clearing the view model disposes the composite passed to every page
 * request.
 */
package kr.zalnobex.me.idus.v2.presentation.review.photo.detail.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import binding.show
import com.google.android.gms.internal.ads.p_2
import detailevent.PhotoReviewDetailAction
import detailevent.PhotoReviewDetailEvent
import detailitem.PhotoReviewItemViewModel
import event.LogEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.Pagination
import mapper.toPhotoReviewItem
import result.ApiResult
import resource.StringProvider
import sharedreview.SharedReviewViewModel2
import usecase.PhotoReviewUseCases

class PhotoReviewDetailViewModel(
    private val productUuid: String,
    private val sharedViewModel: SharedReviewViewModel2,
    private val stringProvider: StringProvider,
    private val useCase: PhotoReviewUseCases
) : BaseViewModel() {

    /**
     * The latest paging request; a null or disposed value lets onItemSelected start another one.
     */
    private var pendingRequest: Disposable? = null
    private var pagination: Pagination? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val toolbarState = p_2(7)
    private val currentItem: ObservableField<PhotoReviewItemViewModel> = ObservableField()
    /**
     * Starts from the selection's count, or 0 without a selection, and each successful page
     * overwrites it with the response's image total.
     */
    private var totalCount = sharedViewModel.selection?.totalCount ?: 0
    /**
     * Grows in position order, first from the initial copy and then from each appended page;
     * nothing removes entries.
     */
    private val items: MutableList<PhotoReviewItemViewModel> = ArrayList()

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is PhotoReviewDetailAction.Ready -> {
                (toolbarState.c as ObservableBoolean).show()
            }
        }
    }

    fun getCurrentPosition() = currentItem.get()?.item?.position ?: 0

    /**
     * List 화면으로 부터 데이터를 받아서 초기화
     * */
    fun loadInitialItems() {
        // items.size is read before addAll, so indices continue after any existing entries; with a
        // total of 10, index 0 hides the left arrow and index 9 hides the right.
        items.addAll(sharedViewModel.items.mapIndexed { index, item ->
            PhotoReviewItemViewModel(item, index + items.size != 0, index + items.size != totalCount - 1, this)
        })
        pagination = sharedViewModel.pagination

        viewModelScope.launch {
            delay(200)
            postEvent(
                PhotoReviewDetailEvent.Loaded(
                    index = sharedViewModel.selection?.currentPosition ?: 0,
                    items = items
                )
            )
        }
    }

    /**
     * HeaderView 상태 변경 및 다음 페이지 조회
     * */
    fun onItemSelected(index: Int) {
        // Read before the selection changes, so the check below can tell whether a different
        // review is now shown.
        val current = currentItem.get()?.item?.reviewUuid.orEmpty()
        currentItem.set(items.getOrNull(index))
        toolbarState.b().set("${stringProvider.getString(R.string.photo_review)} (${getCurrentPosition() + 1}/${totalCount})")

        // Only request the next page when no request is in flight
        if (pendingRequest?.isDisposed != false) {
            val hasNext = (pagination?.totalPage ?: 0) > (pagination?.page ?: 0)
            // True within the last four loaded items: with 20 items, position 16 qualifies (16 >
            // 15) but position 15 does not.
            val isLastItem = getCurrentPosition() > (items.size - 1) - 4
            if (hasNext && isLastItem) {
                val page = pagination?.page ?: 0
                val size = sharedViewModel.selection?.pagination?.pageSize ?: 0

                pendingRequest = useCase.api.execute(
                    productUuid = productUuid,
                    disposables = disposables,
                    page = page + 1,
                    pageSize = size
                ) { response ->
                    if (response is ApiResult.Success) {
                        response.data.run {
                            this@PhotoReviewDetailViewModel.pagination = this.pagination
                            totalCount = imageTotalCount ?: 0

                            val startPosition = this@PhotoReviewDetailViewModel.items.size
                            // Positions continue from the loaded count, and the right arrow is
                            // hidden only at the updated total minus one.
                            val endPosition = totalCount
                            val received = this.items?.mapIndexed { index, item ->
                                PhotoReviewItemViewModel(
                                    item = item.toPhotoReviewItem(position = index + startPosition),
                                    isNavLeftVisible = index + startPosition != 0, // 맨 첫번째 아닐때만 활성화
                                    isNavRightVisible = index + startPosition != endPosition - 1, // 맨 끝 아닐 때만 활성화
                                    viewModel = this@PhotoReviewDetailViewModel
                                )
                            }.orEmpty()
                            this@PhotoReviewDetailViewModel.items.addAll(received)
                            postEvent(PhotoReviewDetailEvent.Loaded(getCurrentPosition(), this@PhotoReviewDetailViewModel.items))
                        }
                    }
                }
            }
        }

        currentItem.get()?.item?.reviewUuid.orEmpty().run {
            if (current != this) {
                postEvent(PhotoReviewDetailEvent.ItemChanged)
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Marker
     * */
    interface ReviewDetailMarker
}
