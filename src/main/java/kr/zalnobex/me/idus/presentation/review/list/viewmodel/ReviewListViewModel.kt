/*
 * Drives a product's paginated review list. onResume and reload fetch review pages along with
 * extras: photo reviews, the AI summary and write permission. Callbacks map the results into list
 * items, filters and observable UI fields. Events from the list arrive in onBeforeEntityUpdated: a
 * filter selection restarts paging, and a like click either asks for login or sends the change and
 * broadcasts the server's result. Pagination, items and filters are shared state changed by those
 * callbacks, and requests registered in disposables end with onCleared.
 */
package kr.zalnobex.me.idus.presentation.review.list.viewmodel

import json.JsonArrays

import base.BaseViewModel

import entity.Action

import filter.FilterEvent
import filter.FilterItem

import photo.PhotoReviewsState

import bus.EventBus

import summary.AiReviewSummaryItem

import like.LikeChangedEvent

import badge.BadgeItem

import listitem.ListItem

import reviewitem.ReviewItem

import event.ListEvent
import viewevent.ViewEvent

import usecase.ReviewUseCases

import user.session.UserSession as UserInfoManager

import observable.FieldBinder

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.google.android.gms.internal.ads.Ed_2

import io.reactivex.disposables.CompositeDisposable

import mapper.toPhotoReviewsState

import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.toPrefixedText
import kr.zalnobex.me.idus.presentation.review.list.log.ReviewListLogService

import org.json.JSONObject

import resource.Resource

class ReviewListViewModel(
    val productUuid: String,
    val useCase: ReviewUseCases,
    val logService: ReviewListLogService
) : BaseViewModel() {

    /**
     * Null means nothing has been loaded yet; loadReviews derives the next page number and the
     * loading mode from its currentPage, so clearing it together with items restarts the list from
     * page 1.
     */
    var pagination: Pagination? = null
    /**
     * Taken from the response's own totalCount, whereas flag b gets the pagination totalCount;
     * both fall back to 0.
     */
    var totalCount = 0

    val disposables = CompositeDisposable()

    // a: loading more, b: item count, c: network status, d: can write review, e: write guide
    val uiState = Ed_2()
    /**
     * Accumulates items across pages and is cleared only by a filter selection or reload; the
     * whole list is sent to the view after each successful page.
     */
    val items = ArrayList<ListItem>()

    val photoReviews = ObservableField<PhotoReviewsState?>()
    val aiReviewSummary = ObservableField<AiReviewSummaryItem>()

    val filters = ObservableArrayList<FilterItem>()

    /**
     * Stays empty until checkWritable succeeds with a uuid.
     */
    var writableUuid = ""

    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is FilterEvent.Selected -> {
                // Every item whose filter string equals the selected one becomes selected; if
                // filter strings repeat, several stay selected and loadReviews uses the first.
                filters.forEach { it.isSelected.set(it.filter == entity.filter) }
                // Paging is reset and old items are dropped before loading, so the filtered page 1
                // replaces the list; photo reviews, the summary and the write state are not
                // fetched again.
                pagination = null
                items.clear()
                loadReviews()
            }
            is ListEvent.LikeClicked -> {
                val userId = UserInfoManager.getInstance().info?.id
                // Users without an id or with the shared guest id have to log in first
                if (userId.isNullOrEmpty() || userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5") {
                    sendEvent(ViewEvent.Login)
                } else {
                    val isLike = entity.isLike
                    val reviewUuid = entity.uuid
                    // On success the server's like count and state are posted on EventBus so
                    // listeners can update; a failure posts nothing and leaves the items unchanged
                    // here.
                    useCase.likeStateChange.execute(
                        uuid = reviewUuid,
                        isLike = isLike,
                        activityView = entity.view,
                        disposables = disposables
                    ) { resource ->
                        if (resource is Resource.Success) {
                            EventBus.post(
                                LikeChangedEvent(
                                    reviewUuid,
                                    resource.data.likeCount,
                                    resource.data.isLike
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pagination is not reset here, so a resume after a page has loaded requests the following
        // page and appends it.
        logService.changedResume(this)
        loadReviews()
        loadReviewExtras()
    }

    /**
     * A full refresh: restarts paging at page 1 and also fetches the extras again.
     */
    fun reload() {
        pagination = null
        items.clear()
        loadReviews()
        loadReviewExtras()
    }

    private fun loadReviewExtras() {
        // Photo reviews are always requested as the first page of 20, independent of the list
        // pagination.
        useCase.getPhotoReviews.execute(
            productUuid = productUuid,
            pageNumber = 1,
            itemCount = 20,
            disposables = disposables
        ) { resource ->
            if (resource is Resource.Success) {
                photoReviews.set(resource.data.toPhotoReviewsState(this))
            }
        }
        useCase.aiReviewSummary.execute(
            productUuid = productUuid,
            disposables = disposables
        ) { resource ->
            if (resource is Resource.Success) {
                // Summary lines are joined by toPrefixedText with an empty prefix, and a missing
                // reason becomes an empty string.
                with(resource.data.body) {
                    aiReviewSummary.set(
                        AiReviewSummaryItem(
                            content = summaries.toPrefixedText(prefix = ""),
                            summaryReason = summaryReason ?: "",
                            model = this@ReviewListViewModel
                        )
                    )
                }
            }
        }
        // This request is not registered in disposables; writable is true only for an explicit
        // true, and a missing guide or uuid becomes empty.
        useCase.checkWritable.execute(productUuid) { resource ->
            if (resource is Resource.Success) {
                with(resource.data) {
                    (uiState.d as ObservableBoolean).set(isWritable == true)
                    (uiState.e as ObservableField<String>).set(writeGuide ?: "")
                    writableUuid = uuid ?: ""
                }
            } else {
                // On any non-success result the write flag is passed to FieldBinder.clear instead
                // of being set.
                FieldBinder.clear(uiState.d as ObservableBoolean)
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadReviews() {
        // Null when no filter is selected, which sends the request unfiltered.
        val filter = filters.firstOrNull { it.isSelected.get() }?.filter
        // Example: with pagination null, page 1 is requested and the network status shows LOADING;
        // after page 2 has loaded, currentPage is 2, so page 3 is requested and flag a shows the
        // load-more indicator instead.
        val page = (pagination?.currentPage ?: 0) + 1
        val hasMore = (pagination?.currentPage ?: 0) > 0
        if (hasMore) (uiState.a as ObservableBoolean).set(true)
        else (uiState.c as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        useCase.getReviewList.execute(
            productUuid = productUuid,
            filter = filter,
            pageNumber = page,
            itemCount = 20,
            disposables = disposables
        ) { resource ->
            (uiState.c as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            (uiState.a as ObservableBoolean).set(false)
            when (resource) {
                is Resource.Success -> {
                    val data = resource.data
                    pagination = data.pagination
                    totalCount = data.totalCount ?: 0
                    (uiState.b as ObservableInt).set(data.pagination?.totalCount ?: 0)
                    // The new page is appended; position restarts at 0 within each page, and
                    // missing fields fall back to empty, 0 or false.
                    items.addAll(
                        data.reviews.orEmpty().mapIndexed { idx, item ->
                            ReviewItem(
                                position = idx,
                                uuid = item.id ?: 0,
                                title = item.reviewUuid ?: "",
                                writer = item.writer ?: "",
                                imageUrl = item.imageUrl ?: "",
                                createDate = item.createDate ?: "",
                                rating = item.rating ?: 0f,
                                showImage = item.imageUrls.isNullOrEmpty().not() ||
                                            item.firstImageUrl.isNullOrEmpty().not(),
                                thumbnailImageUrl = item.imageUrls?.getOrNull(0) ?: "",
                                firstImageUrl = item.firstImageUrl ?: "",
                                optionName = item.optionNames.orEmpty().toPrefixedText(prefix = ""),
                                badges = item.badges?.map { badge ->
                                    BadgeItem(
                                        type = badge.type,
                                        name = badge.name ?: "",
                                        displayType = badge.displayType,
                                        boostLeftText = badge.boostLeftText.takeUnless { it.isNullOrEmpty() },
                                        boostRightText = badge.boostRightText.takeUnless { it.isNullOrEmpty() },
                                        emphasisBoostColor = badge.emphasisBoostColor,
                                        emphasisBorderColor = badge.emphasisBorderColor,
                                    )
                                }.orEmpty(),
                                isLongText = item.isLongText == true,
                                likeCount = item.likeCount ?: 0,
                                model = this@ReviewListViewModel,
                            )
                        }
                    )

                    // Only the first response that fills filters sets them, so later pages and
                    // filtered reloads keep the existing FilterItem objects and their selection.
                    if (filters.isEmpty()) {
                        filters.addAll(
                            data.filters?.mapIndexed { index, item ->
                                FilterItem(
                                    index = index,
                                    filter = item.filter ?: "",
                                    name = item.name ?: "",
                                    isSelected = item.isSelected == true,
                                    model = this
                                )
                            }.orEmpty()
                        )
                    }
                    // Impressions are built from every review item accumulated so far, not just
                    // the new page, with 1-based positions across the whole list; for example,
                    // after a second page of 20 it logs positions 1 to 40.
                    val reviewItems = items.filterIsInstance<ReviewItem>()
                    val impressionLogger = logService.impressionLogger
                    val impressions = reviewItems.mapIndexed { index, reviewItem ->
                        JSONObject().apply {
                            put("review_uuid", reviewItem.title)
                            put("badges", JsonArrays.from(reviewItem.badges.mapNotNull { it.emphasisBorderColor }))
                            put("position", index + 1)
                        }
                    }
                    impressionLogger.logImpressions(impressions)
                    sendEvent(ViewEvent.ReviewList(items = items))
                }
                is Resource.Error -> {
                    // Only a failure with no page loaded yet (currentPage absent or 0) shows the
                    // error popup; failures while loading more pages show nothing.
                    if ((pagination?.currentPage ?: 0) <= 0) {
                        handleError(resource.t, isNeedSendPopupEvent = true)
                    }
                }
                else -> Unit
            }
        }
    }
}
