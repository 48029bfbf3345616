/*
 * Loads an artist's purchase reviews page by page and turns each page into screen items.
 * loadReviews requests the page after the one in pagination and routes the Success or Failure to
 * onReviewsLoaded on the main thread. onReviewsLoaded appends the new items to reviews, records
 * list impressions through logService, stores the returned pagination and emits the whole list as
 * OrderDetailState.Loaded. reviews and pagination persist between calls, so each load continues
 * where the last one stopped.
 */
package lanbetec

import artistreviewitem.EmptyMessageItem
import order.detail.state.OrderDetailState
import emptyview.EmptyMessageText
import helper.JsonObjects
import analytics.KinesisEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.product.ReviewResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.artist.reivew.item.ReviewViewModel
import converter.toIDusData
import org.json.JSONObject
import app.imagelist.ImageUrlsHolder
import deeplink2.DeepLinkInfo
import app.artist.profile.LoadingState
import app.util.Result2
import kr.zalnobex.me.idus.v2.presentation.artist.reivew.log.TalsaTraService
import app.artist.product.BundleApiHolder as LanbeTecUseCaseGroup
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.artist.reivew.view.LanbeTecStringProvider

class LanbeTecViewModel(internal val logService: TalsaTraService,
                            private val artistUuid: String,
                            val stringProvider: LanbeTecStringProvider,
                            private val useCase: LanbeTecUseCaseGroup)
    : BaseEventViewModel() {

    private val disposables = CompositeDisposable()
    val loadingState = LoadingState(1)
    var pagination: Pagination? = null

    /**
     * Holds every item listed so far across pages; this class only appends to it, so its size is
     * the count of items already shown.
     */
    val reviews: ArrayList<Any> = ArrayList()

    init {
        logService.observeLogs(this)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadReviews() {
        // Disposes any request still in flight, so an earlier page's result cannot reach
        // onReviewsLoaded after this call.
        disposables.clear()
        loadingState.networkStatus.set(NetworkStatus.LOADING)

        // With no pagination yet the request asks for page 1; after a response whose pagination
        // reports page 3, the next call asks for page 4, with 20 items per page.
        val page = pagination?.page ?: 0
        val nextPage = page + 1
        val callback = { request: Any? -> onReviewsLoaded(request) }
        val source = SingleObserveOn(useCase.api.fetchArtistReviews(artistUuid, nextPage, 20)
                .subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread())
        // Subscribing happens on the io scheduler and results are observed on the main thread, so
        // onReviewsLoaded always runs on the main thread with a Result2 wrapper.
        val disposable = source.subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })

        disposables.add(disposable)
    }

    interface Factory {
        fun create(service: TalsaTraService, uuid: String): LanbeTecViewModel
    }

    /** The review page result (was app/api/holder/SwitchingCallback kind 14, built only here). */
    private fun onReviewsLoaded(request: Any?) {
        val data: Any = this
        val vm = data as LanbeTecViewModel
        val stringProvider = vm.stringProvider
        val reviewList = vm.reviews
        val loadingState = vm.loadingState
        val result = request as Result2<*>
        val networkState = loadingState.networkStatus
        // Read before the branches because its value on arrival decides whether impressions are
        // appended or replaced; it is reset to false at the end whatever the outcome.
        val showBottomProgress = loadingState.isLoading
        if (result is Result2.Success) {
            val reviews = result.value as ReviewResponse
            val log = vm.logService
            networkState.set(NetworkStatus.SUCCESS)

            // Null fields fall back to defaults: a missing review id or contents becomes an empty
            // string, a missing product gives empty strings with price 0 and discount 0, and a
            // null items list yields no new items.
            val reviewItemList = reviews.items?.map { item ->
                val id = item.reviewUuid ?: ""
                val contents = item.contents ?: ""
                val highlight = item.reviewTag?.displayTag
                ReviewViewModel(
                    id,
                    androidx.camera.core.impl.l1_2.f(stringProvider, contents, highlight),
                    // The header (toIDusData) shows the review's date under the writer's name.
                    "",
                    item.toIDusData(),
                    ImageUrlsHolder(item.reviewImages ?: emptyList()),
                    item.product.let { productItem ->
                        DeepLinkInfo(
                            productItem?.uuid ?: "",
                            productItem?.thumbImageUrl ?: "",
                            productItem?.name ?: "",
                            productItem?.priceInfo?.salePrice ?: 0L,
                            productItem?.priceInfo?.discountRate ?: 0,
                        )
                    },
                    vm,
                )
            } ?: emptyList()

            if (showBottomProgress.get()) {
                // Taken before the addAll below, so positions continue the list: with 20 items
                // already shown, the new ones are logged at positions 21, 22 and so on.
                val startIndex = reviewList.size
                val logList = reviewItemList.mapIndexed { index, reviewItem ->
                    JSONObject().apply {
                        put("position", startIndex + index + 1)
                        put("product_uuid", reviewItem.clickHandler.title)
                    }
                }
                log.listImpressionLogger.addObjects(logList)
            } else {
                // Here positions restart at 1, and the logger's objects are replaced together with
                // a new impression event for the artist_purchase_review page that carries the
                // artist uuid.
                val logList = reviewItemList.mapIndexed { index, reviewItem ->
                    JsonObjects.create(index + 1, "position").apply {
                        put("product_uuid", reviewItem.clickHandler.title)
                    }
                }
                val builder = KinesisEvent.Builder()
                builder.setPageName(PageName.artist_purchase_review)
                builder.setEventName(EventName.IMPRESSION)
                log.listImpressionLogger.replaceObjects(
                    logList,
                    builder.putString(PropertyKey.artist_uuid, log.artistUuid).build(),
                    true,
                )
            }

            reviewList.addAll(reviewItemList)
            // Storing the response's pagination is what makes the next loadReviews call request
            // the following page.
            vm.pagination = reviews.pagination
            vm.sendEvent(OrderDetailState.Loaded(reviewList))
        } else if (result is Result2.Empty) {
            networkState.set(NetworkStatus.SUCCESS)
            fun onEmpty() {
                // The empty message is added only when nothing has been listed yet, so an empty
                // later page keeps the items already shown.
                if (vm.reviews.isEmpty()) {
                    when (LanbeTecStringProvider.Code.EMPTY) {
                        LanbeTecStringProvider.Code.EMPTY -> {
                            val message =
                                vm.stringProvider.getString(R.string.artist_home_review_empty)
                            vm.reviews.add(EmptyMessageItem(EmptyMessageText(message)))
                            vm.sendEvent(OrderDetailState.Loaded(vm.reviews))
                        }
                    }
                }
            }
            onEmpty()
        } else if (result is Result2.Failure) {
            networkState.set(NetworkStatus.FAILURE)
            // Failure leaves reviews and pagination unchanged, so calling loadReviews again
            // retries the same page.
            vm.handleError(result.error, false)
        } else {
            throw NoWhenBranchMatchedException()
        }
        showBottomProgress.set(false)
        Unit
    }
}
