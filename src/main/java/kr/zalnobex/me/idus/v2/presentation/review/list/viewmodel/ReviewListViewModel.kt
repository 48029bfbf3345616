/*
 * Drives a product's review list screen: it pages reviews in, keeps the order filters and the
 * photo reviews, and fetches whether a review can be written. onEnter starts all three requests,
 * loadReviews appends each answered page to reviews and posts them, and a filter choice or reload
 * clears the paging state before loading again. Like requests from rows are checked against the
 * stored session and sent on, and a successful answer is broadcast on the EventBus. The
 * pagination, reviews and filters fields carry state between those calls, and every request that
 * takes disposables joins the set disposed in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.review.list.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import result.ApiResult
import badge.BadgeUiModel
import base.BaseViewModel
import util.hide
import app.util3.orFalse
import com.google.android.gms.internal.ads.se0_2
import entity.LogEvent
import eventbus.EventBus
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import android.text.SpannableStringBuilder
import app.model.DecoratedStringFormatter
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.v2.presentation.review.list.log.ReviewListLogService
import app.event4.LikeReviewChanged as LikeUpdatedEvent // the like change the review screens listen to
import mapper.map
import photoreview.PhotoReviewUiModel
import reviewfilter.FilterEvent
import reviewfilter.ReviewFilterItem
import reviewitem.ReviewItem
import reviewitem.ReviewItemEvent as ReviewEvent // the review rows' events (productevent.ReviewEvent is the detail page's)
import app.review.viewmodel.ReviewListState
import reviewusecase.ReviewListUseCases
import session.UserSession

class ReviewListViewModel(
    val productUuid: String,
    val useCase: ReviewListUseCases,
    val logService: ReviewListLogService,
) : BaseViewModel() {
    /**
     * Null until the first page arrives and reset to null on a filter change or reload, so the
     * next loadReviews asks for page 1.
     */
    var pagination: Pagination? = null
    var totalReviewCount = 0
    val disposables = CompositeDisposable()
    val uiState = se0_2(4)
    /**
     * Grows by one page per successful load and is only emptied together with resetting
     * pagination.
     */
    val reviews = ArrayList<ReviewItem>()
    val photoReviews = ObservableField<PhotoReviewUiModel>()
    val filters = ObservableArrayList<ReviewFilterItem>()
    /**
     * Filled from the orderUuid of the writable review answer, empty when the answer has none or
     * never succeeds.
     */
    var writableReviewUuid = ""

    /**
     * Returns at once unless the event is a LogEvent, and then acts only on a filter choice or a
     * like request.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is FilterEvent.Selected -> {
                // The flags must be set before loadReviews, which sends the value of the first
                // selected filter as the order.
                filters.forEach { it.selected.set(it.value == entity.value) }
                // Dropping the page and the rows makes the new order start at page 1 instead of
                // appending to the old one.
                pagination = null
                reviews.clear()
                loadReviews()
            }
            is ReviewEvent.LikeRequested -> {
                val reviewId = entity.reviewId
                val like = entity.like
                val likeCount = entity.likeCount
                // Creates and stores a session when none exists, so the lookup below always has an
                // instance to read.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val userInfo: UserInfo? = UserSession.getUserInfo(session)
                val userUuid = userInfo?.uuid
                // A missing, empty or guest account uuid means nobody is logged in
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                // Nothing is sent for a guest; the screen is asked to show a login instead.
                if (isGuest) {
                    postState(ReviewListState.LoginRequired)
                } else {
                    useCase.likeReview.execute(
                        reviewId = reviewId,
                        like = like,
                        likeCount = likeCount,
                        disposables = disposables,
                    ) {
                        // On failure nothing is posted, so listeners keep their old like state.
                        if (it is ApiResult.Success) {
                            val response = it.data
                            // Server values win, and the requested like and count fill in when the
                            // answer leaves them null.
                            EventBus.bus.onNext(
                                LikeUpdatedEvent(
                                    likeCount = response.likeCount ?: likeCount,
                                    reviewId = reviewId,
                                    isLike = response.isLike ?: like,
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs are observed before any request starts.
     */
    override fun onEnter() {
        super.onEnter()
        logService.observeLogs(this)
        loadReviews()

        // 포토 리뷰
        useCase.photoReviewList.execute(
            productUuid = productUuid,
            pageIndex = 1,
            pageSize = 20,
            disposables = disposables,
        ) {
            // A failed photo review request leaves the previous value in place.
            if (it is ApiResult.Success) {
                photoReviews.set(it.data.map(this@ReviewListViewModel))
            }
        }

        // 상품 리뷰 작성 가능 여부
        useCase.writableReview.execute(
            productUuid = productUuid,
        ) {
            // Any non-success answer hides the write option.
            if (it is ApiResult.Success) {
                it.data.apply {
                    (uiState.d as ObservableBoolean).set(enable.orFalse())
                    (uiState.e as ObservableField<String>).set(label.orEmpty())
                    writableReviewUuid = orderUuid.orEmpty()
                }
            } else {
                (uiState.d as ObservableBoolean).hide()
            }
        }
    }

    /**
     * Fetches the page after the last loaded one: with pagination.page at 2, getPaginationTotal
     * gives 2 and the request asks for page 3, while a fresh list asks for page 1.
     */
    fun loadReviews() {
        // A page already loaded sets one flag, an empty list sets the network status to loading
        // instead; the callback resets both whatever the result.
        if (getPaginationTotal() > 0) {
            (uiState.a as ObservableBoolean).set(true)
        } else {
            (uiState.c as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        }
        useCase.reviewList.execute(
            productUuid = productUuid,
            orderFilter = filters.find { it.selected.get() }?.value,
            pageIndex = getPaginationTotal() + 1,
            pageSize = 20,
            disposables = disposables,
        ) {
            (uiState.c as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            (uiState.a as ObservableBoolean).set(false)
            // Both success and failure answers pass through here, since the flags above were
            // already reset.
            if (it is ApiResult.Success) {
                it.data.run {
                    // The response's own pagination replaces the stored one, so a missing value
                    // sends the next load back to page 1.
                    this@ReviewListViewModel.pagination = pagination
                    totalReviewCount = estimatedPoint ?: 0
                    (uiState.b as ObservableInt).set(pagination?.totalItemSize ?: 0)
                    // Each row's index comes from mapIndexed and restarts at 0 on every page.
                    reviews.addAll(
                        items.orEmpty().mapIndexed { index, response ->
                            ReviewItem(
                                index = index,
                                reviewId = response.reviewId ?: 0L,
                                reviewUuid = response.reviewUuid.orEmpty(),
                                writerImageUrl = response.writerImageUrl.orEmpty(),
                                writerName = response.writerName.orEmpty(),
                                createdDate = response.createdDate.orEmpty(),
                                rate = response.rate ?: 0f,
                                isPhotoReview = !response.reviewImages.isNullOrEmpty() || !response.contents.isNullOrEmpty(),
                                contentImageUrl = response.reviewImages?.getOrNull(0).orEmpty(),
                                content = response.contents.orEmpty(),
                                orderDate = response.orderDescription.orEmpty().joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)),
                                badges = response.badges?.map { badge ->
                                    BadgeUiModel(
                                        type = badge.strType,
                                        label = badge.label,
                                        backgroundColor = badge.backgroundColor,
                                        fontColor = badge.fontColor,
                                        iconUrl = badge.imageUrl,
                                    )
                                }.orEmpty(),
                                like = response.isLike.orFalse(),
                                likeCount = response.likeCount ?: 0,
                                entity = this@ReviewListViewModel
                            )
                        }
                    )

                    // filters are filled once, from the first response
                    if (filters.isEmpty()) {
                        // Because the list is only cleared by nothing here, later filter choices
                        // keep the first response's items and only change their flags.
                        val items =
                            filter?.mapIndexed { index, filter -> // the answer's order filters
                                ReviewFilterItem(
                                    index,
                                    filter.value.orEmpty(),
                                    filter.label.orEmpty(),
                                    filter.selected.orFalse(),
                                    this@ReviewListViewModel
                                )
                            }.orEmpty()
                        filters.addAll(items)
                    }
                    // Posts the same growing list on every successful page.
                    postState(ReviewListState.Loaded(reviews))
                }
            } else {
                // Errors are reported only when no page has loaded yet; a failed later page is
                // silent.
                if (it is ApiResult.Failure && getPaginationTotal() <= 0) errorReporter
                    .report(Pair(it.throwable, true))
            }
        }
    }

    /**
     * Repeats the first-load sequence of onEnter after clearing the rows and paging, but keeps the
     * filters and the selected one.
     */
    fun reload() {
        pagination = null
        reviews.clear()
        loadReviews()
        useCase.photoReviewList.execute(
            productUuid = productUuid,
            pageIndex = 1,
            pageSize = 20,
            disposables = disposables,
        ) {
            if (it is ApiResult.Success) {
                photoReviews.set(it.data.map(this@ReviewListViewModel))
            }
        }
        // 상품 리뷰 작성 가능 여부
        useCase.writableReview.execute(
            productUuid = productUuid,
        ) {
            if (it is ApiResult.Success) {
                it.data.apply {
                    (uiState.d as ObservableBoolean).set(enable.orFalse())
                    (uiState.e as ObservableField<String>).set(label.orEmpty())
                    writableReviewUuid = orderUuid.orEmpty()
                }
            } else {
                (uiState.d as ObservableBoolean).hide()
            }
        }
    }

    /**
     * Cancels every request that took the shared disposables, so their callbacks no longer run
     * after the view model ends.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    // Page of the last response, 0 before the first load
    fun getPaginationTotal(): Int = pagination?.page ?: 0

    interface ReviewListMarker
}
