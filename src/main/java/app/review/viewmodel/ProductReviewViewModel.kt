/*
 * Drives a product's review list through the repositories cast out of useCase. It loads pages of
 * reviews, a photo review page, an AI review summary and the writable review's order uuid, and
 * turns each result into bound observable fields and list rows. Paging follows the pagination of
 * the last response: requestNextPage asks for the page after it. A sort or filter selection clears
 * pagination and rows before asking again. Screen-facing results go out through onEntityAdded as
 * OrderReviewState values. All requests share compositeDisposable, which onCleared disposes.
 */
package app.review.viewmodel

import app.review.model.ReviewModel
import androidx.databinding.ObservableField
import filter.state.CommentEvents
import app.event3.BaseEventViewModel
import app.ui.common.ResultIdentityFunction
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import orderreview.model.OrderReviewEvent
import orderreview.model.OrderReviewState
import app.productlist.ProductInfo2
import app.product.ui.ProductItemState
import app.product.ui.ProductItemStateFactory
import app.productlist.ProductListItem
import app.resources.ResourceStringProvider
import app.photo.review.ReviewPage
import app.review.summary.ReviewSummaryItemViewModel
import session.UserSession
import app.ui.sort.SortOption
import app.startup.factory.ProductReviewTracker
import ui.UiEvent
import app.viewmodel2.RefundAccountChangeObservables
import api.holders.review.AiReviewSummaryUseCase
import app.product.ReviewLoader
import app.review3.ReviewLikeRequester
import app.reviews.PhotoReviewRepository
import review.ReviewListRepository
import app.util3.toggle
import android.text.SpannableStringBuilder
import androidx.camera.core.impl.l1_2
import app.imagelist.ImageUrlsHolder
import app.model.DecoratedStringFormatter
import converter.toIDusData
import app.review.summary.createReviewSummary
import app.util.Result2
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.product.ProductWritableReviewResponse
import kr.zalnobex.me.idus.api.model.review.summary.ReviewSummaryResponse
import app.ops.MappingHelper
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse

class ProductReviewViewModel(
    val productUuid: String,
    val artistUuid: String,
    var categoryUuid: String?,
    val useCase: RefundAccountChangeObservables,
    val stringProvider: ResourceStringProvider,
    val logService: ProductReviewTracker
) : BaseEventViewModel() {

    /**
     * The last page response's pagination. Null means no page is loaded, so the next request asks
     * for page 1 and shows full-screen loading.
     */
    var pagination: Pagination? = null

    var currentPage = 0

    /** The estimated review count of the last page response (estimated_review_point). */
    var totalCount = 0

    /**
     * Every request started here is added to this, so disposing it in onCleared ends them all
     * together.
     */
    val compositeDisposable = CompositeDisposable()

    val reviewState = ReviewListState()

    /**
     * Review rows of all loaded pages, in order. A sort or filter change clears it, so row
     * positions restart at zero. This same list instance is posted in OrderReviewState.Loaded.
     */
    val replyItems = ArrayList<Any>()

    /**
     * The review summary built from the latest page response. When its selected flag is set and
     * categoryUuid is null, its title filters the next request.
     */
    val selectedReply = ObservableField<ProductInfo2>()

    val writeReplyState = ObservableField<ReviewPage>()

    val replyAdapterState = ObservableField<ReviewSummaryItemViewModel>()

    /** The header's product (the summary above the reviews: picture, stars, artist, name, review count). */
    val productHeader = ObservableField<ProductItemState>()

    /**
     * Sort options rebuilt from each page response's filter list. The selected option's title is
     * sent as the sort, and its value is shown as the subtitle.
     */
    val replyPanelItems = ArrayList<SortOption>()

    /**
     * Order uuid of the writable review, or empty when the response has none. It stays empty if
     * that request fails.
     */
    var keyword = ""

    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
        observeProductInfo()
        // With a category, the first review page waits until the photo reviews finish. Without
        // one, both requests start at once.
        categoryUuid?.let {
            // Photo review result, then the first review page.
            val photoReviewHandler: (Any?) -> Unit = { onPhotoReviewResult(it, { requestNextPage() }) }
            (useCase.second as PhotoReviewRepository).fetchPhotoReviews(productUuid, 1, 20, compositeDisposable) {
                photoReviewHandler(it)
            }
        } ?: run {
            requestNextPage()
            // Here onPhotoReviewResult invokes the ResultIdentityFunction as its completion, so no
            // review page is requested after the photo reviews.
            val photoReviewHandler: (Any?) -> Unit = { onPhotoReviewResult(it, ResultIdentityFunction(5)) }
            (useCase.second as PhotoReviewRepository).fetchPhotoReviews(productUuid, 1, 20, compositeDisposable) {
                photoReviewHandler(it)
            }
        }
        // The writable review's order uuid becomes the keyword.
        val writableReviewHandler: (Any?) -> Unit = { arg ->
            val result = arg as Result2<ProductWritableReviewResponse>; if (result is Result2.Success) { keyword = result.value.orderUuid ?: "" }
        }
        (useCase.third as ReviewLoader).loadWritableReview(productUuid) {
            writableReviewHandler(it)
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun observeProductInfo() {
        (useCase.fifth as AiReviewSummaryUseCase).fetchReviewSummary(productUuid, compositeDisposable) { onReviewSummaryResult(it); Unit }
    }

    /**
     * Requests the page after the last loaded one, 20 rows per page. With pagination null it asks
     * for page 1; after a response whose page is 3 it asks for page 4.
     */
    fun requestNextPage() {
        // A page above zero means rows are already shown, so only the load-more flag is raised;
        // otherwise the whole list shows loading. onReviewListResult resets both flags.
        when ((pagination?.page ?: 0) > 0) {
            false -> reviewState.networkStatus.set(NetworkStatus.LOADING)
            true -> reviewState.isMoreAvailable.set(true)
        }
        // Null when no sort option is selected, for example before the first response fills
        // replyPanelItems.
        val reviewPanelItemTitle = replyPanelItems.find { it.selected.get() }?.title
        val reviewListHandler: (Any?) -> Unit = { onReviewListResult(it) }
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
     * id takes the new like state and count.
     */
    fun updateReviewLike(reviewId: Long, isLike: Boolean, likeCount: Int) {
        // Only ReviewModel rows are matched. Several rows may share the id, and all of them take
        // the new values.
        replyItems.filterIsInstance<ReviewModel>()
            .filter { it.reviewId == reviewId }
            .forEach {
                it.isLiked.set(isLike)
                it.likeCount.set(likeCount)
            }
    }

    fun updateTitle() {
        // With no selected option, the subtitle is set to null.
        reviewState.subtitle.set(replyPanelItems.find { it.selected.get() }?.value)
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when {
            entity is OrderReviewEvent.ReviewSummary -> {
                val reviewId = entity.reviewId
                val liked = entity.isEdited
                val position = entity.rating
                // Counts as a guest when the uuid is null or empty, equals the fixed uuid compared
                // here, or the check throws. A guest gets OrderReviewState.Idle and no like
                // request; others send the like with the event's reviewId, isEdited and rating.
                val uuid = UserSession.get().userInfo?.uuid
                val isGuest = try {
                    uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                } catch (e: Exception) {
                    true
                }
                when {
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
                // Only the option whose title equals the chosen key stays selected. Selecting
                // first and clearing pagination and rows before the request makes it fetch page 1
                // with the new sort, starting at position zero. The subtitle then follows the new
                // selection.
                replyPanelItems.forEach { it.selected.set(it.title == entity.viewModel.key) }
                pagination = null
                replyItems.clear()
                requestNextPage()
                updateTitle()
            }

            entity is ProductListItem.ItemSelected -> {
                // Flips the picked item's selection, reloads from page 1 the same way, and posts
                // OrderReviewState.Empty.
                entity.item.selected.toggle()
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

    // The review page result.
    private fun onReviewListResult(arg: Any?) {
        val vm = this
        val result = arg as Result2<*>
        val state = vm.reviewState
        val replyPanelItems = vm.replyPanelItems
        val replyItems = vm.replyItems
        // Both loading flags are cleared before the outcome is checked, so a failed request also
        // stops the loading indicators.
        state.networkStatus.set(NetworkStatus.SUCCESS)
        state.isMoreAvailable.set(false)

        if (result is Result2.Success<*>) {
            val response = result.value as ReviewListResponse
            // A missing estimated point gives 0.
            vm.totalCount = response.estimatedPoint?.toInt() ?: 0
            val items = response.items ?: emptyList()
            // The list's header: the reviewed product (the reviews' related product), with its stars and review count.
            if (vm.productHeader.get() == null) {
                items.firstNotNullOfOrNull { it.product }?.let { vm.productHeader.set(ProductItemStateFactory.createItemState(response = it, eventNotifier = vm)) }
            }

            // Positions continue across pages: with 20 rows already loaded, the new page's first
            // row gets position 20.
            val prevSize = replyItems.filterIsInstance<ReviewModel>().size
            val stringProvider = vm.stringProvider
            val models = items.mapIndexed { index, info ->
                val id = info.reviewId?.toLong() ?: 0L
                val uuid = info.reviewUuid ?: ""
                val type = info.reviewType
                val header = info.toIDusData()
                val rate = info.reviewImages.orEmpty()
                val imageUrls = ImageUrlsHolder(rate)
                val contents = info.contents.orEmpty()
                val contentText = l1_2.f(stringProvider, contents, info.reviewTag?.displayTag)
                val subText = info.writerName
                val date = info.orderDescription.orEmpty()
                    .joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false))
                val isLike = info.isLike.toBooleanOrFalse()
                val likeCount = info.likeCount ?: 0

                ReviewModel(
                    prevSize + index,
                    id,
                    uuid,
                    type,
                    header,
                    imageUrls,
                    contentText,
                    subText,
                    date,
                    isLike,
                    likeCount,
                    vm,
                )
            }

            val reviewModels = models.filterIsInstance<ReviewModel>()
            val tracker = vm.logService
            // Later pages are appended to the impression list; the first page replaces it.
            if ((vm.pagination?.page ?: 0) > 0) {
                tracker.impressionTracker.value.appendItems(ProductReviewTracker.toReviewJsonList(ArrayList(reviewModels)))
            } else {
                tracker.impressionTracker.value.setLogItems(ProductReviewTracker.toReviewJsonList(ArrayList(reviewModels)))
            }
            replyItems.addAll(models)

            // Sort options are replaced by each response's filter list. A response without one
            // leaves the list empty, so nothing is selected and the subtitle becomes null.
            replyPanelItems.clear()
            val filters = response.filter
            val tabs = filters?.mapIndexed { index, filter ->
                SortOption(filter.value.orEmpty(), filter.label.orEmpty(), filter.selected.toBooleanOrFalse())
            }
            if (tabs != null) {
                replyPanelItems.addAll(tabs)
            } else {
                replyPanelItems.addAll(emptyList())
            }

            // Replaced on every successful page with a summary built from that response.
            vm.selectedReply.set(
                createReviewSummary(vm.productUuid, vm.artistUuid, response, vm)
            )
            vm.updateTitle()

            // Stored only after the impression check, so the next request asks for the page after
            // this one.
            vm.pagination = response.pagination
            state.totalCount.set(response.totalItemCount ?: 0)

            // On the state stream, which the screen observes (nothing here reads the view events).
            vm.onEntityAdded(OrderReviewState.Loaded(replyItems as ArrayList<app.ui.list2.ViewTypedItem<kr.zalnobex.me.idus.presentation.review.list.view.ReviewListViewType>>))
            // categoryUuid filters only the first successful load. After that it is cleared, so
            // later pages fall back to selectedReply's title, and OrderReviewState.Empty is posted
            // after Loaded.
            if (vm.categoryUuid != null) {
                vm.categoryUuid = null
                vm.onEntityAdded(OrderReviewState.Empty)
            }
        } else if (result is Result2.Failure<*>) {
            // Only a failed first page posts an error. A failed later page keeps the loaded rows
            // and leaves pagination unchanged, so the next request asks for the same page again.
            if ((vm.pagination?.page ?: 0) <= 0) {
                vm.postError(result.error, true)
            }
        }
    }

    // The AI review summary result.
    private fun onReviewSummaryResult(response: Any?) {
        val viewModel = this
        val result = response as Result2<*>
        // A failed summary leaves replyAdapterState unchanged. On success, the title parts are
        // joined with no separator into one styled text, and a null summary text becomes empty.
        if (result is Result2.Success) {
            val reviewSummary = viewModel.replyAdapterState
            val item = result.value as Item<*>
            val summaries = (item.data as ReviewSummaryResponse).title
            val builder = SpannableStringBuilder()
            (summaries ?: emptyList()).joinTo(builder, "", transform = DecoratedStringFormatter(false))
            val title = (item.data as ReviewSummaryResponse).reviewSummary
            reviewSummary.set(ReviewSummaryItemViewModel(builder, title ?: "", viewModel))
        }
    }

    // The photo review page result; argument runs last, whatever the outcome.
    private fun onPhotoReviewResult(resp: Any?, argument: Any?) {
        val onComplete = argument as () -> Unit
        val result = resp as Result2<*>
        // On failure, writeReplyState keeps its previous value, yet the completion still runs.
        // With a category set, that completion is what requests the first review page.
        if (result is Result2.Success<*>) {
            val photoReviews = writeReplyState // the photo review page (ReviewListBinding2's photo summary)
            val response = result.value as PhotoReviewListResponse
            val mapped = MappingHelper.toPhotoReviewPage(response, this)
            photoReviews.set(mapped)
        }
        onComplete.invoke()
    }
}
