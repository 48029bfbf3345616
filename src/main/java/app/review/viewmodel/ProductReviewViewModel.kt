package app.review.viewmodel

import app.review.model.ReviewModel
import androidx.databinding.ObservableField
import app.api.holders.CallbackDispatcher2
import filter.state.CommentEvents
import app.event3.BaseEventViewModel
import app.ui.common.ResultIdentityFunction
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import orderreview.model.OrderReviewEvent
import orderreview.model.OrderReviewState
import app.dispatch7.SwitchSupplier
import app.productlist.ProductInfo2
import app.productlist.ProductListItem
import app.resources.ResourceStringProvider
import app.response.ResponseHandler
import app.gift.shop.TaggedResponseHandler
import app.feed.home.ResultDispatcher
import app.photo.review.ReviewPage
import app.review.summary.ReviewSummaryItemViewModel
import user.session.UserSession
import app.ui.sort.SortOption
import app.startup.factory.ProductReviewTracker
import app.result5.UiEvent
import app.viewmodel2.RefundAccountChangeObservables
import api.holders.review.AiReviewSummaryUseCase
import app.product.ReviewLoader
import app.review3.ReviewLikeRequester
import app.reviews.PhotoReviewRepository
import review.ReviewListRepository
import app.util3.toggle

class ProductReviewViewModel(
    val productUuid: String,
    val artistUuid: String,
    var categoryUuid: String?,
    val useCase: RefundAccountChangeObservables,
    val stringProvider: ResourceStringProvider,
    val logService: ProductReviewTracker
) : BaseEventViewModel() {

    var pagination: Pagination? = null

    var currentPage = 0

    /** The estimated review count of the last page response (estimated_review_point). */
    var totalCount = 0

    val compositeDisposable = CompositeDisposable()

    val reviewState = ReviewListState()

    val replyItems = ArrayList<Any>()

    val selectedReply = ObservableField<ProductInfo2>()

    val writeReplyState = ObservableField<ReviewPage>()

    val replyAdapterState = ObservableField<ReviewSummaryItemViewModel>()

    val replyPanelItems = ArrayList<SortOption>()

    var keyword = ""

    /**
     * With a categoryUuid, only photo reviews are fetched here, not the first review page. Without
     * one, the first page is requested before photo reviews. Both fetches ask for page 1 with size
     * 20.
     */
    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
        observeProductInfo()
        categoryUuid?.let {
            val photoReviewHandler = ResponseHandler(this, 6, SwitchSupplier(5, this))
            (useCase.second as PhotoReviewRepository).fetchPhotoReviews(productUuid, 1, 20, compositeDisposable) {
                photoReviewHandler(it)
            }
        } ?: run {
            requestNextPage()
            val photoReviewHandler = ResponseHandler(this, 6, ResultIdentityFunction(5))
            (useCase.second as PhotoReviewRepository).fetchPhotoReviews(productUuid, 1, 20, compositeDisposable) {
                photoReviewHandler(it)
            }
        }
        val writableReviewHandler = CallbackDispatcher2(4, this)
        (useCase.third as ReviewLoader).loadWritableReview(productUuid) {
            writableReviewHandler(it)
        }
    }

    /**
     * Disposing cancels every request started with this container, so no callbacks arrive after
     * clearing.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun observeProductInfo() {
        (useCase.fifth as AiReviewSummaryUseCase).fetchReviewSummary(productUuid, compositeDisposable, TaggedResponseHandler(14, this))
    }

    /**
     * A missing pagination or page 0 means a first load and shows full LOADING. Otherwise the
     * more-items indicator is shown. The request asks for the next page, e.g. page 2 leads to page
     * 3, with 20 per page.
     */
    fun requestNextPage() {
        when ((pagination?.page ?: 0) > 0) {
            false -> reviewState.networkStatus.set(NetworkStatus.LOADING)
            true -> reviewState.isMoreAvailable.set(true)
        }
        // Null when no panel item is selected, which sends no panel filter.
        val reviewPanelItemTitle = replyPanelItems.find { it.selected.get() }?.title
        val reviewListHandler = ResultDispatcher(8, this)
        (useCase.first as ReviewListRepository).fetchReviewList(
            productUuid,
            reviewPanelItemTitle,
            categoryUuid
                ?: selectedReply.get()?.takeIf { it.selected.get() }?.title,
            (pagination?.page ?: 0) + 1,
            20,
            compositeDisposable
        ) { reviewListHandler(it) }
    }

    /**
     * A like changed on another screen (EventBus LikeReviewChanged): every loaded review row with that
     * id takes the new like state and count, as the first commit's subscriber (SwitchingCallback
     * kind 15) did over the list's ReviewModel rows.
     */
    fun updateReviewLike(reviewId: Long, isLike: Boolean, likeCount: Int) {
        replyItems.filterIsInstance<ReviewModel>()
            .filter { it.reviewId == reviewId }
            .forEach {
                it.isLiked.set(isLike)
                it.likeCount.set(likeCount)
            }
    }

    fun updateTitle() {
        reviewState.subtitle.set(replyPanelItems.find { it.selected.get() }?.value)
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when {
            entity is OrderReviewEvent.ReviewSummary -> {
                val reviewId = entity.reviewId
                val liked = entity.isEdited
                val position = entity.rating
                val uuid = UserSession.get().userInfo?.uuid
                // Counts as a guest when the uuid is null, empty, or equal to this fixed value.
                // Any exception during the check is also treated as guest.
                val isGuest = try {
                    uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                } catch (e: Exception) {
                    true
                }
                when {
                    // Guests get the Idle state instead of a like request.
                    isGuest -> onEntityAdded(OrderReviewState.Idle)
                    else -> (useCase.fourth as ReviewLikeRequester).likeReview(
                        reviewId,
                        liked,
                        position,
                        compositeDisposable,
                        ReviewLikeResultHandler(reviewId)
                    )
                }
            }
            entity is CommentEvents.CommentSelectedEvent -> {
                // Selects exactly the item whose title matches the event key and deselects the
                // rest.
                replyPanelItems.forEach { it.selected.set(it.title == entity.viewModel.key) }
                // Pagination is cleared and the list emptied before the request so it fetches page
                // 1 into an empty list.
                pagination = null
                replyItems.clear()
                requestNextPage()
                updateTitle()
            }

            entity is ProductListItem.ItemSelected -> {
                entity.item.selected.toggle()
                // Same reset as above, so the toggled filter starts again from page 1.
                pagination = null
                replyItems.clear()
                requestNextPage()
                onEntityAdded(OrderReviewState.Empty)
            }
        }
    }

    interface Factory {
        fun create(
            productUuid: String,
            artistUuid: String,
            categoryUuid: String?,
            logService: ProductReviewTracker
        ): ProductReviewViewModel
    }
}
