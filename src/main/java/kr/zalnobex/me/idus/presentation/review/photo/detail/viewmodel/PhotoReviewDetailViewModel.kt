/*
 * Keeps the pages of one product's photo review sheet. initData turns the photo reviews already in
 * the shared paged items into page states, each with formatted text and flags for whether a page
 * lies before and after it, and announces them after a short delay. proceedReviewSuccess appends
 * each further page of results and announces the whole list again. Both paths share items and
 * pagination, and new pages are numbered after whatever items already holds. A
 * PhotoReviewUpdate.Changed event toggles the loading indicator.
 */
package kr.zalnobex.me.idus.presentation.review.photo.detail.viewmodel

import androidx.camera.core.impl.l1_2
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.util3.toggle
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.base.Pagination
import app.paging.PagedItems
import photoreviewevent.PhotoReviewState
import photoreviewevent.PhotoReviewUpdate
import reviewitem.TitleItemState
import reviewstate.TitleText
import app.photoreview.ReviewTextProvider
import uievent.UiEvent
import webbridge.WebBridgeAdapter
import app.common.toPhotoReviewInfo
import app.review.info.PhotoReviewInfo
import app.util.Result2
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse

class PhotoReviewDetailViewModel @AssistedInject constructor(
    @Assisted
    val productUuid: String,
    @Assisted
    val sharedViewModel: PagedItems,
    val stringProvider: ReviewTextProvider,
    val useCase : WebBridgeAdapter,
) : BaseEventViewModel() {

    /**
     * Assisted injection: callers pass the product and the shared paged items, while Dagger
     * supplies the text provider and the web bridge adapter.
     */
    @AssistedFactory
    interface PhotoReviewDetailViewModelFactory {
        fun create(
            @Assisted
            productUuid: String,
            @Assisted
            sharedViewModel: PagedItems
        ): PhotoReviewDetailViewModel
    }

    val disposables = CompositeDisposable()
    var pagination: Pagination? = null
    val loadingState = TitleText()
    val selectedItem = ObservableField<TitleItemState>()
    /**
     * This is 0 when nothing is selected or the selected state has no item.
     */
    val selectedItemId get() = selectedItem.get()?.item?.id ?: 0

    /**
     * It is read once at construction. If the shared data is missing it is 0, so the last-page
     * test compares against -1 and no page is flagged as last.
     */
    var totalCount: Int = sharedViewModel.data?.totalCount ?: 0
    val items = ArrayList<TitleItemState>()

    var disposable: Disposable? = null

    fun initData() {
        // items.size is read before addAll, so it offsets indexes past pages already held. With an
        // empty list and totalCount 3, the pages get the flags (false, true), (true, true) and
        // (true, false).
        items.addAll(sharedViewModel.items.filterIsInstance<PhotoReviewInfo>().mapIndexed { index, image ->
            TitleItemState(
                image,
                l1_2.f(
                    stringProvider,
                    image.text,
                    image.subText.orEmpty(),
                ),
                items.size + index != 0,
                items.size + index != totalCount - 1,
                this
            )
        })
        pagination = sharedViewModel.pagination

        viewModelScope.launch {
            // 잠시 기다린 뒤 목록 로드 이벤트를 보낸다
            delay(200)

            onEntityAdded(PhotoReviewState.Loaded(items, sharedViewModel.data?.count ?: 0)) // ItemsLoaded(count, items): the sheet reads it as Loaded(photos, position)
        }
    }

    /** Sets up the event streams before the sheet observes them (BaseEventViewModel.observeEvents). */
    fun prepare() {
        observeEvents()
    }

    /**
     * A next page of photo reviews (PhotoPageChangeCallback's request): its reviews become pages
     * after the loaded ones, flagged as initData flags them, and the pager is reloaded at the
     * selected page.
     */
    fun proceedReviewSuccess(result: Result2<PhotoReviewListResponse>) {
        if (result is Result2.Success) {
            val response = result.value
            pagination = response.pagination
            // This is taken before appending so that new pages continue the numbering: with 20
            // pages held, the first new review becomes position 20.
            val start = items.size
            items.addAll(response.items.orEmpty().mapIndexed { index, review ->
                val image = review.toPhotoReviewInfo(start + index)
                TitleItemState(
                    image,
                    l1_2.f(
                        stringProvider,
                        image.text,
                        image.subText.orEmpty(),
                    ),
                    start + index != 0,
                    start + index != totalCount - 1,
                    this
                )
            })
            onEntityAdded(PhotoReviewState.Loaded(items, selectedItemId))
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
            when (entity) {
                is PhotoReviewUpdate.Changed ->
                    loadingState.visible.toggle()
            }
    }

}
