/*
 * Drives the review detail screen: load fetches one review, turns it into a ReviewDetailState kept
 * in detailState, pushes its fields into the observable viewState, and then requests the first
 * comment page. Click handlers run through performClick, which emits CommentLoading before the
 * handler body. Several actions check the stored user id and emit ReviewLoginRequired instead of
 * acting. Comment paging shares page and lastPage between clickLoadPreviousComment and
 * getCommentList, and the image and comment lists are cleared and refilled in place before they
 * are emitted. Edit, like, product and option-text actions read detailState, so they fall back to
 * defaults or do nothing until load has succeeded.
 */
package kr.zalnobex.me.idus.v2.presentation.review.detail.viewmodel

import comment.toCommentItems
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import badge.ReviewBadge
import base.BaseViewModel
import comment.CommentItem
import like.LikeEvent
import eventbus.EventBus
import app.util3.orFalse
import image.ImageUrlBuilder
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.api.enums.BadgeType
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.artist.CommentStyle
import kr.zalnobex.me.idus.v2.presentation.review.detail.log.ProductReviewDetailLogService
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailStringProvider
import kr.zalnobex.me.idus.presentation.review.write.model.ImageType
import app.logging2.AppLog as ErrorLogger
import result.ApiResult
import reviewcomment.CommentListState.ReviewListLoaded
import resource.StringResourceProvider
import reviewdetail.ViewState
import reviewevent.ReviewDetailEvent.CommentClicked
import reviewevent.ReviewDetailEvent.CommentWritten
import reviewevent.ReviewDetailEvent.EditReview
import reviewevent.ReviewDetailEvent.ExpandOption
import reviewevent.ReviewDetailEvent.NavigateBack
import reviewevent.ReviewDetailEvent.NavigateDeleteReview
import reviewevent.ReviewDetailEvent.ProductDetail
import reviewevent.ReviewDetailTask.CommentLoading
import reviewevent.ReviewDetailTask.DeleteReviewResult
import reviewevent.ReviewDetailTask.ReviewDetailLoaded
import reviewevent.ReviewDetailTask.ReviewLoginRequired
import reviewevent.ReviewDetailTask.ReviewWriteEmpty
import reviewevent.ReviewDetailTask.WriteCommentStart
import app.review.image.ReviewImageItem
import reviewimage.ReviewImageLoader
import reviewimagelist.ImageListState.ImageListLoaded
import reviewstate.ReviewDetailState
import reviewwrite.ReviewImageData
import reviewwrite.ReviewWriteModel
import session.UserSession

class ProductReviewDetailViewModel(
    private val stringProvider: ReviewDetailStringProvider,
    private val useCase: StringResourceProvider,
    private val reviewUuid: String,
    private val logService: ProductReviewDetailLogService
) : BaseViewModel() {

    val viewState = ViewState()

    /**
     * Null until load gets a Success, then replaced by each later successful load; every reader
     * handles the null case with defaults or a skipped step.
     */
    private var detailState: ReviewDetailState? = null

    /**
     * Only the like request is given this container, and it is cleared in onCleared so a pending
     * like callback stops once the view model goes away.
     */
    private val disposable = CompositeDisposable()

    /**
     * Set from the response's totalCount; it stays -1 until a comment response arrives or when
     * that count is missing, which makes page < lastPage false.
     */
    private var lastPage = -1

    /**
     * Starts at 1 and is bumped by clickLoadPreviousComment before a fetch, but every successful
     * comment response overwrites it with imagePageNum, or 0 when that is missing.
     */
    private var page = 1

    /**
     * Read only inside load, so it must be set before load's result arrives to affect whether the
     * option row is visible.
     */
    var canShowOption = false

    /**
     * The same list instance is cleared, refilled and passed to ImageListLoaded on each load, so
     * anyone holding the emitted list sees later changes.
     */
    private val imageItems = ArrayList<ReviewImageItem>()

    /**
     * Reused the same way as imageItems: cleared on every successful comment response and emitted
     * by reference in ReviewListLoaded.
     */
    private val commentItems = arrayListOf<CommentItem>()

    override fun initialize() {
        super.initialize()
        // Hands this view model to the log service once initialization in the base class has run.
        logService.attach(this)
    }

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    fun clickExpandOption() = performClick {
        // Toggles first, so updateOptions rebuilds the text for the new state and the event
        // carries the new value rather than the old one.
        viewState.isOptionExpanded.set(!viewState.isOptionExpanded.get())
        updateOptions()
        emitEvent(ExpandOption(viewState.isOptionExpanded.get()))
    }

    fun updateLikeReview() {
        // The click event goes out before the login check, so it is emitted even when the like is
        // refused; the third value is the state the user is switching to.
        emitEvent(CommentClicked(getProductName(), reviewUuid, !viewState.isLiked.get()))

        if (checkLoginState()) {
            emitState(ReviewLoginRequired)
            return
        }

        // Before load succeeds the id falls back to 0L, so a like sent that early targets review
        // id 0.
        val reviewId = detailState?.id ?: 0L
        useCase.likeReviewUseCase.like(
            productReviewId = reviewId,
            isLikePressed = !viewState.isLiked.get(),
            toLike = viewState.likeCount.get(),
            disposable = disposable
        ) {
            when (it) {
                is ApiResult.Success -> {
                    // Only success is handled: the server's id, count and like flag are broadcast
                    // on the shared bus, and viewState is not changed here directly.
                    EventBus.subject.onNext(
                        LikeEvent(
                            reviewId = it.data.productReviewId,
                            count = it.data.likeCount,
                            like = it.data.like
                        )
                    )
                }

                else -> Unit
            }
        }
    }

    fun clickLoadPreviousComment() = performClick {
        if (reviewUuid.isNotEmpty()) {
            // Increments before the fetch so the request asks for the next page; the response then
            // resets page from imagePageNum.
            page++
            getCommentList(reviewUuid)
        }
    }

    fun clickNavigationBack() = performClick { emitEvent(NavigateBack) }

    fun clickNavigationDeleteReview() = performClick {
        if (checkLoginState()) {
            emitState(ReviewLoginRequired)
        } else {
            emitEvent(NavigateDeleteReview)
        }
    }

    fun clickNavigationEditReview() = performClick {
        if (checkLoginState()) {
            emitState(ReviewLoginRequired)
        } else {
            // Copies detailState once so every field below comes from the same snapshot; when load
            // has not succeeded each field uses its empty or zero default.
            val reviewDetailState = detailState
            val reviewWriteModel = ReviewWriteModel(
                reviewUuid = reviewDetailState?.id ?: 0L,
                productName = reviewDetailState?.productUuid ?: "",
                productSubName = reviewDetailState?.title ?: "",
                rating = reviewDetailState?.rating ?: 0f,
                message = reviewDetailState?.contents,
                images = reviewDetailState?.images?.map {
                    // Every existing image is tagged ImageType.URL, marking it as a URL string and
                    // not a picked local image.
                    ReviewImageData(
                        uri = it,
                        type = ImageType.URL
                    )
                } ?: emptyList(),
                postscript = true,
                optionsText = reviewDetailState?.reviewUuid
            )
            emitEvent(EditReview(reviewWriteModel))
        }
    }

    fun clickNavigationProductDetail() = performClick {
        // getProductName returns detailState's productUuid, so nothing is emitted until load has
        // stored a non-empty value.
        if (getProductName().isNotEmpty()) {
            emitEvent(ProductDetail(getProductName()))
        }
    }

    fun clickWriteComment(comment: String) = performClick {
        // Emitted after performClick's CommentLoading and before the login check, so observers get
        // it even when login is then required.
        emitState(WriteCommentStart)

        if (checkLoginState()) {
            emitState(ReviewLoginRequired)
        } else {
            if (comment.isEmpty()) {
                emitState(ReviewWriteEmpty(message = stringProvider.getMessage(ReviewDetailStringProvider.Code.COMMENT_EMPTY)))
            } else {
                // Only emits the event; the network request lives in writeComment, which this
                // method does not call.
                emitEvent(CommentWritten(comment))
            }
        }
    }

    fun deleteComment(comment: CommentItem) {
        viewState.networkStatus.set(NetworkStatus.LOADING)
        // Both ids come from the comment item itself, not from this view model's reviewUuid or
        // detailState.
        useCase.deleteCommentUseCase.deleteComment(comment.targetUuid, comment.commentUuid) {
            when (it) {
                is ApiResult.Loading -> {
                    if (reviewUuid.isNotEmpty()) {
                        // The comment list is reloaded with the constructor's reviewUuid and the
                        // current page, and networkStatus is set to SUCCESS right after the reload
                        // is started.
                        getCommentList(reviewUuid)
                    }
                    viewState.networkStatus.set(NetworkStatus.SUCCESS)
                }

                is ApiResult.Failure -> {
                    viewState.networkStatus.set(NetworkStatus.FAILURE)
                    errorReporter.report(Pair(it.exception, false))
                }

                else -> Unit
            }
        }
    }

    fun deleteReview() {
        if (reviewUuid.isNotEmpty()) {
            viewState.networkStatus.set(NetworkStatus.LOADING)
            useCase.deleteReviewUseCase.deleteReview(reviewUuid) {
                // Status becomes SUCCESS whatever the outcome; the actual result is carried only
                // by the emitted DeleteReviewResult.
                viewState.networkStatus.set(NetworkStatus.SUCCESS)
                emitState(if (it is ApiResult.Success) DeleteReviewResult.Success else DeleteReviewResult.Failure)
            }
        }
    }

    fun writeComment(comment: String) {
        if (reviewUuid.isNotEmpty()) {
            viewState.networkStatus.set(NetworkStatus.LOADING)
            // userId is passed on as is and may be null, while a missing target uuid becomes an
            // empty string.
            val userId = UserSession.getInstance().userInfo?.uuid
            val targetUuid = detailState?.uuid
            useCase.writeCommentUseCase.writeComment(reviewUuid, comment, userId, targetUuid ?: "") {
                when (it) {
                    is ApiResult.Loading -> {
                        if (reviewUuid.isNotEmpty()) {
                            getCommentList(reviewUuid)
                        }
                        viewState.networkStatus.set(NetworkStatus.SUCCESS)
                    }

                    is ApiResult.Failure -> {
                        viewState.networkStatus.set(NetworkStatus.FAILURE)
                        errorReporter.report(Pair(it.exception, false))
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun performClick(block: () -> Unit) {
        // Every click handler therefore starts by emitting CommentLoading, even when its body then
        // does nothing, as with an empty reviewUuid or product uuid.
        emitState(CommentLoading)
        block()
    }

    private fun getCommentList(uuid: String) {
        // The page size comes from the COMMENT_REVIEW style value, and the page is whatever page
        // holds at call time.
        useCase.commentListUseCase.getComments(
            page = page,
            size = CommentStyle.COMMENT_REVIEW.style,
            uuid = uuid
        ) {
            when (it) {
                is ApiResult.Success -> {
                    // Paging is worked out from totalCount and imagePageNum, for example
                    // totalCount 3 and imagePageNum 1 give lastPage 3 and page 1, so
                    // hasPreviousComment is true.
                    lastPage = it.data.totalCount?.toInt() ?: -1
                    page = it.data.imagePageNum?.toInt() ?: 0
                    // Cleared before the empty check, so an empty response also empties the list
                    // the screen already holds.
                    commentItems.clear()

                    val imageList = it.data.imageList
                    if (imageList.isNullOrEmpty()) {
                        viewState.hasComment.set(false)
                        viewState.hasPreviousComment.set(false)
                        viewState.commentHint.set(stringProvider.getMessage(ReviewDetailStringProvider.Code.COMMENT_HINT_FIRST))
                    } else {
                        // Compares with the values just stored from the response; with page 3 and
                        // lastPage 3 the previous-comments control is hidden.
                        viewState.hasPreviousComment.set(page < lastPage)
                        viewState.hasComment.set(true)
                        viewState.commentHint.set(stringProvider.getMessage(ReviewDetailStringProvider.Code.COMMENT_HINT))

                        // The current user's uuid, or an empty string when there is none, is
                        // passed so the items can be built relative to that user, together with
                        // this view model.
                        commentItems.addAll(
                            toCommentItems(
                                imageList,
                                UserSession.getInstance().userInfo?.uuid ?: "",
                                this@ProductReviewDetailViewModel,
                                true
                            )
                        )
                    }

                    // Emitted for both the empty and the non-empty case, with the shared list
                    // instance.
                    emitState(ReviewListLoaded(commentItems))
                }

                is ApiResult.Loading -> {
                    viewState.networkStatus.set(NetworkStatus.SUCCESS)
                }

                is ApiResult.Failure -> {
                    viewState.networkStatus.set(NetworkStatus.FAILURE)
                    errorReporter.report(Pair(it.exception, false))
                }

                else -> Unit
            }
        }
    }

    fun load(uuid: String) {
        viewState.networkStatus.set(NetworkStatus.LOADING)
        useCase.reviewDetailUseCase.getReviewDetail(uuid) {
            when (it) {
                is ApiResult.Success -> {
                    val reviewDetail = it.data.reviewDetail
                    // Every missing field becomes an empty string, zero, false or an empty list,
                    // so later code never deals with a null review.
                    val reviewDetailState = ReviewDetailState(
                        id = reviewDetail?.id ?: 0L,
                        uuid = reviewDetail?.uuid ?: "",
                        contents = reviewDetail?.contents ?: "",
                        date = reviewDetail?.date ?: "",
                        images = reviewDetail?.images ?: listOf(),
                        isHidden = reviewDetail?.isHidden.orFalse(),
                        isReported = reviewDetail?.isReported.orFalse(),
                        isEditable = reviewDetail?.isEditable.orFalse(),
                        orderUuid = reviewDetail?.orderUuid ?: "",
                        options = reviewDetail?.options ?: listOf(),
                        title = reviewDetail?.title ?: "",
                        productUuid = reviewDetail?.product?.uuid ?: "",
                        productName = reviewDetail?.product?.name ?: "",
                        productImageUrl = reviewDetail?.product?.imageUrl ?: "",
                        rating = reviewDetail?.rating?.toFloat() ?: 0f,
                        reviewUuid = reviewDetail?.reviewUuid ?: "",
                        writerUuid = reviewDetail?.writer?.uuid ?: "",
                        writerName = reviewDetail?.writer?.name ?: "",
                        writerProfileImageUrl = reviewDetail?.writer?.profileImageUrl ?: "",
                        isLiked = reviewDetail?.isLiked.orFalse(),
                        likeCount = reviewDetail?.likeCount ?: 0,
                        badges = reviewDetail?.badges?.map { badge ->
                            ReviewBadge(
                                type = badge.type,
                                name = badge.title,
                                textColor = badge.textColor,
                                backgroundColor = badge.backgroundColor,
                                iconUrl = badge.iconUrl
                            )
                        } ?: emptyList()
                    )

                    // Stored before any viewState update because updateOptions, edit, like and
                    // product navigation all read detailState.
                    detailState = reviewDetailState

                    // A review counts as the user's own only when isLogin is set and the writer
                    // uuid equals the session uuid; editing is allowed only for the user's own
                    // review that the server marks editable.
                    if (viewState.isLogin.get()) {
                        val userId = UserSession.getInstance().userInfo?.uuid ?: ""
                        if (reviewDetailState.writerUuid == userId) {
                            viewState.isMyReview.set(true)
                            viewState.isEditable.set(reviewDetailState.isEditable)
                        } else {
                            viewState.isMyReview.set(false)
                            viewState.isEditable.set(false)
                        }
                    } else {
                        viewState.isMyReview.set(false)
                        viewState.isEditable.set(false)
                    }
                    viewState.writerName.set(reviewDetailState.writerName)

                    viewState.writerProfileImage.set(reviewDetailState.writerProfileImageUrl)
                    // The option row shows only when canShowOption is set, the review has options
                    // and the product block is hidden; for example, with the product visible the
                    // options stay hidden.
                    viewState.isOptionVisible.set(
                        canShowOption && reviewDetailState.options.isNotEmpty() && viewState.isProductVisible.get().not()
                    )
                    if (viewState.isProductVisible.get()) {
                        viewState.productName.set(reviewDetailState.productName)
                        viewState.productImage.set(reviewDetailState.productImageUrl)
                    }
                    viewState.rating.set(reviewDetailState.rating)
                    viewState.date.set(reviewDetailState.date)
                    viewState.contents.set(reviewDetailState.contents)
                    viewState.isLiked.set(reviewDetailState.isLiked)
                    viewState.likeCount.set(reviewDetailState.likeCount)
                    val repurchase = BadgeType.REPURCHASE
                    // A review can hold several badges; only the first badge of the REPURCHASE
                    // type is shown, and repurchaseBadge keeps its old value when no such badge
                    // exists.
                    val isReportchase = reviewDetailState.badges.any { it.type == repurchase }
                    viewState.isRepurchase.set(isReportchase)
                    if (isReportchase) {
                        viewState.repurchaseBadge.set(reviewDetailState.badges.first { it.type == repurchase })
                    }
                    // Called after detailState is stored so the option text matches the newly
                    // loaded review.
                    updateOptions()

                    val reviewImageList = reviewDetailState.images.map {
                        // Each image gets its own loader for the HIGH resolution URL, or an empty
                        // URL when the builder returns null, and reports back to this view model.
                        val imageLoader = ReviewImageLoader(
                            url = ImageUrlBuilder.getUrl(it, ImageResolution.HIGH) ?: "",
                            observer = this@ProductReviewDetailViewModel
                        )
                        ReviewImageItem(loader = imageLoader)
                    }
                    imageItems.clear()
                    imageItems.addAll(reviewImageList)
                    emitState(ImageListLoaded(imageItems))
                    // Set after the list is emitted; one image gives hasImage true and
                    // hasMultipleImages false.
                    viewState.hasImage.set(imageItems.isNotEmpty())
                    viewState.hasMultipleImages.set(imageItems.size > 1)

                    // Comments are fetched with the loaded review's reviewUuid, while other
                    // actions use the constructor's reviewUuid.
                    getCommentList(reviewDetailState.reviewUuid)

                    // Emitted last, after the image list and the comment request.
                    emitState(ReviewDetailLoaded(reviewDetailState))
                }

                is ApiResult.Loading -> {
                    viewState.networkStatus.set(NetworkStatus.FAILURE)
                    errorReporter.report(
                        Pair(Throwable(stringProvider.getMessage(ReviewDetailStringProvider.Code.ERROR)), true)
                    )
                }

                is ApiResult.Failure -> {
                    // Failures are logged as non-fatal and also passed to errorReporter with true
                    // as the second value, while comment errors elsewhere pass false.
                    ErrorLogger.nonFatal(it.exception)
                    viewState.networkStatus.set(NetworkStatus.FAILURE)
                    errorReporter.report(Pair(it.exception, true))
                }

                else -> Unit
            }
        }
    }

    /**
     * Does nothing while detailState is null. Expanded, options [[Red, L], [Blue]] give a bold
     * numbered title, newline, bullet Red, newline, bullet L, two newlines, then the second bold
     * title, newline and bullet Blue. Collapsed, the same options give the single bold title with
     * " : ", then "Red / L" and a newline, then "Blue" and a newline.
     */
    private fun updateOptions() {
        detailState?.let { state ->
            val options = state.options

            val empty = "\n"
            val colon = " : "
            val split = " / "

            val bulletOptions = if (viewState.isOptionExpanded.get()) {
                val bulletOption = stringProvider.getMessage(ReviewDetailStringProvider.Code.BULLET_OPTION)
                // Decides whether each option group gets a numbered title formatted with its
                // 1-based index or the one shared single-option title.
                val hasMultiOption = (detailState?.options?.size ?: 0) > 1

                val optionTitle = if (hasMultiOption) {
                    stringProvider.getMessage(ReviewDetailStringProvider.Code.BULLET_OPTION_TITLE)
                } else {
                    stringProvider.getMessage(ReviewDetailStringProvider.Code.BULLET_OPTION_ONLY_ONE_TILTE)
                }

                SpannableStringBuilder().apply {
                    options.forEachIndexed { i1, os ->
                        if (hasMultiOption) {
                            val option = String.format(optionTitle, i1 + 1)
                            append(option)
                            // bold must follow the append at once because it styles the last
                            // token.length characters of the builder.
                            bold(option)
                        } else {
                            append(optionTitle)
                            bold(optionTitle)
                        }

                        append(empty)

                        // A null group adds nothing after its title and newline; the values inside
                        // a group are separated by single newlines, with none after the last
                        // value.
                        os?.forEachIndexed { i2, s ->
                            val option = String.format(bulletOption, s)
                            append(option)
                            if (i2 < os.lastIndex) {
                                append(empty)
                            }
                        }
                        // Groups are separated by a blank line, and nothing is added after the
                        // last group.
                        if (options.size > 1 && i1 != options.lastIndex) {
                            if (i1 < options.lastIndex) {
                                append(empty + empty)
                            } else {
                                append(empty)
                            }
                        }
                    }
                }
            } else {
                SpannableStringBuilder().apply {
                    val optionTitle = stringProvider.getMessage(ReviewDetailStringProvider.Code.BULLET_OPTION_ONLY_ONE_TILTE)
                    val option = optionTitle + colon
                    append(option)
                    bold(option)

                    // Collapsed mode ignores group boundaries for titles: values in a group are
                    // joined by " / " and each group ends with a newline.
                    options.forEachIndexed { _, os ->
                        os?.forEachIndexed { i3, s ->
                            append(s)
                            append(if (i3 < os.lastIndex) split else empty)
                        }
                    }
                }
            }

            viewState.optionText.set(bulletOptions)
        }
    }

    private fun SpannableStringBuilder.bold(token: String) {
        val optionFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        // The span runs from the start of the most recent append to the current end, so it is only
        // correct when token was the last thing appended.
        val start = length - token.length
        setSpan(StyleSpan(Typeface.BOLD), start, length, optionFlags)
    }

    // True when no user id is stored or the stored id is the default guest id.
    private fun checkLoginState(): Boolean {
        // A true result makes callers emit ReviewLoginRequired instead of continuing.
        val userId = UserSession.getInstance().userInfo?.uuid
        return try {
            // Any exception during the check is also treated as not logged in.
            userId.isNullOrEmpty() || userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
        } catch (e: Exception) {
            true
        }
    }

    private fun getProductName(): String {
        return detailState?.productUuid ?: ""
    }

    interface Factory
}
