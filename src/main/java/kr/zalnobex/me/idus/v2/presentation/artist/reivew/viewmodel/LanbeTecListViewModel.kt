/*
 * Loads an artist's reviews one page at a time through the use case and turns each record into a
 * ReviewItem, using blank or zero defaults for missing fields. The items are appended to a list
 * that lives as long as the view model, and that same list is emitted in a Loaded event. Each
 * success stores a cursor that the next call passes on, and the network status in the shared
 * ListState follows every request. Impression logs go out on each successful load. An empty
 * response before anything has loaded shows one placeholder, and failures go to the error
 * reporter.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.reivew.viewmodel

import result.ApiResult
import base.BaseViewModel
import event.ArtistReviewEvent
import image.ImageUrlBuilder
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.ImageResolution
import analytics.KinesisEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.domain.artist.LanbeTecUseCase
import kr.zalnobex.me.idus.v2.presentation.artist.reivew.log.TalsaTraService
import kr.zalnobex.me.idus.presentation.artist.reivew.view.LanbeTecStringProvider
import org.json.JSONObject
import review.EmptyReviewItem
import review.ReviewItem
import state.ListState
import text.TextValue

class LanbeTecListViewModel(
    private val logService: TalsaTraService,
    private val artistUuid: String,
    private val stringProvider: LanbeTecStringProvider,
    private val useCase: LanbeTecUseCase
) : BaseViewModel() {

    /**
     * Cleared at the start of every load and disposed for good in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * Its pagingFlag tells a next-page load from a first load and is reset to false after every
     * success.
     */
    private val state = ListState(0)
    /**
     * Typed as Any because review items and the empty placeholder share it; the same instance is
     * emitted on every load, so it keeps growing across pages.
     */
    private val reviewItems = mutableListOf<Any>()
    /**
     * Null on the first request; afterwards it holds whatever the last success reported.
     */
    private var nextCursor: String? = null

    /**
     * Hooks the log service up to this view model as soon as it is built.
     */
    init {
        logService.run {
            observeLogs(this@LanbeTecListViewModel)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadReviews() {
        // Clearing disposes any request still in flight, so an older response cannot land after a
        // newer load starts.
        disposables.clear()
        state.networkStatus.set(NetworkStatus.LOADING)
        useCase.load(artistUuid, nextCursor, disposables) result@{ result ->
            when (result) {
                is ApiResult.Success -> {
                    val v2Result = result.data
                    state.networkStatus.set(NetworkStatus.SUCCESS)

                    val newItems = v2Result.items?.mapIndexed { index, item ->
                        val infListFlag = state.pagingFlag.value || index != 0
                        val reviewProduct = item.product
                        ReviewItem(
                            reviewUuid = item.uuid ?: "",
                            createTime = item.created ?: 0,
                            userPictureUrl = item.userPicture ?: "",
                            rating = item.rate ?: 0f,
                            userName = item.userName ?: "",
                            contentText = item.contents ?: "",
                            reviewImageUrls = item.imageUrls?.map {
                                // Each image URL is built at NORMAL resolution, and a null result
                                // becomes an empty string.
                                ImageUrlBuilder.buildUrl(
                                    it,
                                    ImageResolution.NORMAL
                                ).orEmpty()
                            } ?: listOf(),
                            productUuid = reviewProduct?.uuid ?: "",
                            productThumbNailUrl = ImageUrlBuilder.buildUrl(
                                reviewProduct?.thumbImageUrl,
                                ImageResolution.NORMAL
                            ).orEmpty(),
                            artistName = reviewProduct?.artistName ?: "",
                            productName = reviewProduct?.name ?: "",
                            discountRate = reviewProduct?.saleRate ?: 0,
                            discountPrice = reviewProduct?.priceSale ?: 0f,
                            originPrice = reviewProduct?.priceOrigin ?: 0f,
                            isDivided = infListFlag,
                            viewModel = this@LanbeTecListViewModel
                        )
                    } ?: listOf()

                    // When paging, impression positions continue after the items already shown
                    val startPosition = if (state.pagingFlag.value) reviewItems.size else 0
                    logService.run {
                        newItems.mapIndexed { index, item ->
                            JSONObject().apply {
                                // Positions are one-based: with 10 items already shown on a paged
                                // load, the first new item is logged at 11.
                                put(PropertyKey.position.name, index + startPosition + 1)
                                put(PropertyKey.product_uuid.name, item.productUuid)
                            }
                        }.let {
                            // A first load sends page, event and artist context and clears the
                            // logger's earlier entries, while a paged load only adds entries.
                            if (state.pagingFlag.value) {
                                listImpressionLogger.value.log(it)
                            } else {
                                listImpressionLogger.value.log(
                                    it,
                                    extra = KinesisEvent.Builder().apply {
                                        addPage(PageName.artist_purchase_review)
                                        addEvent(EventName.IMPRESSION)
                                        addProperty(PropertyKey.artist_uuid, logService.artistUuid)
                                    }.build(),
                                    shouldClear = true
                                )
                            }
                        }
                    }

                    // Appended only after startPosition was read, so that count excludes this
                    // page.
                    reviewItems.addAll(newItems)
                    // A missing cursor stores null, the same value the very first request sends.
                    nextCursor = v2Result.cursor?.next
                    state.pagingFlag.set(false)

                    emit(ArtistReviewEvent.Loaded(reviewItems))
                }

                is ApiResult.Empty -> {
                    state.networkStatus.set(NetworkStatus.SUCCESS)

                    // Show the empty message only when nothing has been loaded yet
                    if (reviewItems.isEmpty()) {
                        when (LanbeTecStringProvider.Code.EMPTY) {
                            LanbeTecStringProvider.Code.EMPTY -> {
                                // Once the placeholder is in, the list is no longer empty, so
                                // later Empty results add nothing more.
                                reviewItems.add(
                                    EmptyReviewItem(TextValue(stringProvider.getString(R.string.artist_home_review_empty)))
                                )
                                emit(ArtistReviewEvent.Loaded(reviewItems))
                            }
                        }
                    }
                }

                is ApiResult.Failure -> {
                    state.networkStatus.set(NetworkStatus.FAILURE)
                    // Status becomes FAILURE while the list and cursor stay as they were, so the
                    // next call asks for the same page again.
                    eventDispatcher.errorReporter().report(result.throwable to false)
                }
            }
        }
    }

    interface Action
}
