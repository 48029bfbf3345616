/*
 * Drives the review detail screen. load fetches one review through the use case, turns its
 * nullable fields into a ReviewDetailModel with default values, fills the observable fields of
 * uiState, then calls getCommentList for the comments. Clicks go through runAction, which emits
 * DismissOptions before the action, and results reach the view as emitted UI events or navigate
 * events. The stored reviewDetail is shared state that the like, edit, product and option-text
 * methods read, so they carry real data only after a successful load and fall back to 0, empty
 * strings or empty lists before that. Comment paging lives in commentPage and commentTotalPage,
 * and each comment response rewrites both.
 */
package kr.zalnobex.me.idus.presentation.review.detail.viewmodel

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import badge.BadgeItem
import base.BaseViewModel
import bus.EventBus
import comment.ReviewCommentViewModel
import commentevent.ReviewCommentUiEvent
import detail.ReviewDetailModel
import event.ReviewDetailNavEvent
import event.ReviewDetailUiEvent
import imageevent.ReviewImagesUiEvent
import imageitem.ReviewImageItem
import imageitem.ReviewImageViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.artist.CommentStyle
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.resolveImageUrl
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailStringProvider
import kr.zalnobex.me.idus.presentation.review.write.model.ImageType
import likes.ReviewLikeChanged
import log.ReviewLogService
import app.logging2.AppLog as ErrorLogger
import mapper.toCommentItems
import resource.Resource
import usecase.ReviewDetailUiState
import usecase.ReviewUseCase
import user.session.UserSession as UserInfoManager
import write.ReviewImageInfo
import write.ReviewWriteModel

/**
 * Delete, comment writing, comment deleting and paging all use the constructor's reviewUuid, while
 * load fetches the uuid it is given and its follow-up getCommentList uses the uuid from the
 * response.
 */
class ProductReviewDetailViewModel(
    private val stringProvider: ReviewDetailStringProvider,
    private val useCase: ReviewUseCase,
    private val reviewUuid: String,
    private val logService: ReviewLogService
) : BaseViewModel() {

    /**
     * Read only once per load, at the options-button line, so it must be set before load to have
     * any effect.
     */
    var showReviewOptions = false
    /**
     * Null until the first successful load; updateOptionText returns early and the getters fall
     * back to defaults while it is null.
     */
    private var reviewDetail: ReviewDetailModel? = null

    // UI State
    val uiState = ReviewDetailUiState()

    // 리소스 관리
    private val compositeDisposable = CompositeDisposable()

    // 댓글 관련 상태
    var commentTotalPage = -1
    /**
     * Starts at 1 and is sent as the page to fetch; each successful comment response replaces it
     * with the server's page (0 if missing), and commentTotalPage with the total (-1 if missing).
     */
    var commentPage = 1

    // 뷰 아이템 리스트들
    private val imageItems = ArrayList<ReviewImageItem>()
    /**
     * Holds only the latest fetched page, because each response clears it before refilling;
     * CommentsLoaded is emitted with this same list instance.
     */
    private val commentItems = arrayListOf<ReviewCommentViewModel>()

    // 리뷰 상세 로드
    fun load(uuid: String) {
        // The success branch below never sets SUCCESS itself; the status leaves LOADING through
        // getCommentList, where a Loading result sets SUCCESS and an Error sets FAILURE.
        uiState.status.set(NetworkStatus.LOADING)

        useCase.loadDetail.execute(uuid) { result ->
            when (result) {
                is Resource.Success -> {
                    val response = result.data
                    val detail = response.reviewDetail

                    // Each value defaults when the detail, or its nested product or writer, is
                    // null, so a response without a reviewDetail still builds a model with id 0,
                    // empty strings and empty lists.
                    val id = detail?.id ?: 0L
                    val title = detail?.title ?: ""
                    val createdAt = detail?.createdAt ?: ""
                    val subtitle = detail?.subtitle ?: ""

                    val photoUrls = detail?.photoUrls ?: listOf()
                    val isPhotoReview = detail?.isPhotoReview ?: false
                    val isFirst = detail?.isFirst ?: false
                    val isRecommended = detail?.isRecommended ?: false
                    val optionText = detail?.optionText ?: ""
                    val options = detail?.options ?: listOf()
                    val summary = detail?.summary ?: ""

                    val productId = detail?.product?.uuid ?: ""
                    val productName = detail?.product?.name ?: ""
                    val productCode = detail?.product?.code ?: ""
                    val rating = detail?.rating ?: 0f
                    val reviewDetailUuid = detail?.uuid ?: ""

                    val writerId = detail?.writer?.id ?: ""
                    val writerImageUrl = detail?.writer?.imageUrl ?: ""
                    val writerName = detail?.writer?.nickName ?: ""
                    val isLiked = detail?.isLiked ?: false
                    val likeCount = detail?.likeCount ?: 0

                    // Empty bgColor or fontColor strings become null, so BadgeItem receives null
                    // for both a missing and an empty colour; a null name becomes an empty string.
                    val badgeList = detail?.badges?.map {
                        BadgeItem(it.type, it.name ?: "", it.displayType,
                            if (!it.bgColor.isNullOrEmpty()) it.bgColor else null,
                            if (!it.fontColor.isNullOrEmpty()) it.fontColor else null,
                            it.cornerRadius,
                            it.shadowRadius
                        )
                    } ?: listOf()

                    // Must be stored before updateOptionText runs further down, since that method
                    // reads reviewDetail and does nothing while it is null.
                    reviewDetail = ReviewDetailModel(
                        id, title, createdAt, subtitle, photoUrls,
                        isPhotoReview, isFirst, isRecommended, optionText,
                        options, summary, productId, productName, productCode,
                        rating, reviewDetailUuid, writerId, writerImageUrl,
                        writerName, isLiked, likeCount, badgeList
                    )

                    // UI State 업데이트
                    if (uiState.isLoggedIn.get() &&
                        writerId == (UserInfoManager.getInstance().getUserInfo()?.me ?: "")) {
                        // The review counts as mine only when logged in and the writer id equals
                        // the session id; with no session user info the id compared is an empty
                        // string, so it matches only a writer id that is also empty.
                        uiState.isMyReview.set(true)
                        // For the owner, the delete button follows isRecommended: an own review
                        // with isRecommended false shows no delete button.
                        uiState.showDeleteButton.set(isRecommended)
                    } else {
                        uiState.isMyReview.set(false)
                        uiState.showDeleteButton.set(false)
                    }

                    uiState.writerImageUrl.set(writerImageUrl)
                    uiState.writerName.set(writerName)
                    // All three must hold: for example showReviewOptions true, two options and
                    // product info hidden shows the button, but any empty options list hides it.
                    uiState.showOptionsButton.set(showReviewOptions&&options.isNotEmpty()&&!uiState.showProductInfo.get())
                    // When product info is hidden, productName and productCode are left with
                    // whatever values they already had.
                    if (uiState.showProductInfo.get()) {
                        uiState.productName.set(productName)
                        uiState.productCode.set(productCode)
                    }
                    uiState.rating.set(rating)
                    uiState.subtitle.set(subtitle)
                    uiState.createdAt.set(createdAt)
                    uiState.isLiked.set(isLiked)
                    uiState.likeCount.set(likeCount)
                    uiState.badges.set(badgeList)
                    uiState.hasBadges.set(badgeList.isNotEmpty())
                    updateOptionText()

                    // 이미지  리스트를 ViewModel 리스트로 변환
                    val itemList = photoUrls.map { url ->
                        ReviewImageViewModel(
                            this, resolveImageUrl(url, ImageResolution.HIGH) ?: ""
                        )
                    }.map { ReviewImageItem(it) }

                    // Clearing first makes a repeated load replace the images instead of
                    // appending; a URL that resolveImageUrl maps to null became an empty string
                    // above.
                    imageItems.clear()
                    imageItems.addAll(itemList)

                    // UI 이벤트 발행
                    emit(ReviewImagesUiEvent.ImagesLoaded(imageItems))
                    // 포토 리뷰 유무
                    uiState.hasImages.set(imageItems.isNotEmpty())
                    // 멀티 이미지 유무
                    uiState.hasMultipleImages.set(imageItems.size > 1)

                    // 댓글 로드
                    getCommentList(reviewDetailUuid)

                    // 상세 정보 이벤트 발행
                    emit(ReviewDetailUiEvent.ShowReviewDetail(reviewDetail!!))
                }

                is Resource.Error -> {
                    // For an Error the data is the throwable, which is logged before the status
                    // turns to FAILURE.
                    val throwable = result.data
                    ErrorLogger.log(throwable)
                    uiState.status.set(NetworkStatus.FAILURE)
                    handleError(throwable, true)
                }
                else -> {
                    // Any result that is neither Success nor Error is treated as a failure, using
                    // the provider's generic error string as the message.
                    uiState.status.set(NetworkStatus.FAILURE)
                    val errorMessage = stringProvider.getString(ReviewDetailStringProvider.Code.ERROR)
                    handleError(Throwable(errorMessage), true)
                }
            }
        }
    }

    // 리뷰 좋아요/취소
    fun updateLikeReview() {
        // The LikeReview navigation event is sent with the toggled state before the guest check,
        // so it fires for guests too.
        val productId = getProductId()
        val like = !uiState.isLiked.get()
        val photoUrls = getPhotoUrls()
        val event = ReviewDetailNavEvent.LikeReview(productId, reviewUuid, like, photoUrls)
        navigate(event)

        if (isGuest()) {
            emit(ReviewDetailUiEvent.ShowLogin)
            return
        }

        // 좋아요 API 호출
        val reviewId = reviewDetail?.id ?: 0L
        // The request asks for the opposite of the current like state and passes the current count
        // unchanged; uiState is not touched here, and the outcome is only broadcast as
        // ReviewLikeChanged on the EventBus.
        val isLiked = !uiState.isLiked.get()
        val count = uiState.likeCount.get()

        useCase.likeReview.execute(reviewId, isLiked, count, compositeDisposable) { result ->
            if (result is Resource.Success) {
                val likeState = result.data
                EventBus.post(ReviewLikeChanged(likeState.reviewId, likeState.count, likeState.isLiked))
            }
        }
    }

    // 리뷰 삭제
    fun deleteReview() {
        // An empty uuid skips the call entirely, leaving the status unchanged.
        val reviewId = reviewUuid
        if (reviewId != "") {
            uiState.status.set(NetworkStatus.LOADING)
            // Whatever the result, the status goes back to SUCCESS first, then Success or Failure
            // is emitted.
            useCase.deleteReview.execute(reviewId) { result ->
                uiState.status.set(NetworkStatus.SUCCESS)
                if (result is Resource.Success) {
                    emit(ReviewDetailUiEvent.DeleteReview.Success)
                } else {
                    emit(ReviewDetailUiEvent.DeleteReview.Failure)
                }
            }
        }
    }

    // 댓글 로드
    fun getCommentList(uuid: String) {
        // Fetches the page held in commentPage for the review comment style, so callers change
        // commentPage before calling to page.
        useCase.commentList.execute(commentPage, CommentStyle.COMMENT_REVIEW.style, uuid) {  result ->
            if (result is Resource.Success) {
                val data = result.data
                commentTotalPage = data.totalPage ?: -1
                // Example: page 1 of totalPage 3 enables loading more, while page 3 of 3 disables
                // it.
                commentPage = data.page ?: 0

                commentItems.clear()
                data.comments?.let {comments ->
                    if(comments.isEmpty()) {
                        // An empty list hides the section and shows the first-comment hint.
                        uiState.showCommentSection.set(false)
                        uiState.canLoadMoreComments.set(false)
                        uiState.commentHint.set(stringProvider.getString(ReviewDetailStringProvider.Code.COMMENT_HINT_FIRST))
                    } else {

                        // 더 불러 오기
                        if (commentPage < commentTotalPage) {
                            uiState.canLoadMoreComments.set(true)
                        } else {
                            uiState.canLoadMoreComments.set(false)
                        }

                        uiState.showCommentSection.set(true)
                        uiState.commentHint.set(
                            stringProvider.getString(ReviewDetailStringProvider.Code.COMMENT_HINT))
                        val myId = UserInfoManager.getInstance().getUserInfo()?.me ?: ""
                        // The current user id is passed so the mapped items can tell which
                        // comments are the user's own; without a session it is an empty string.
                        val comments =  comments.toCommentItems(myId,this,true)
                        commentItems.addAll(comments)
                    }
                } ?: kotlin.run {
                    // A null comment list is handled the same way as an empty one.
                    uiState.showCommentSection.set(false)
                    uiState.canLoadMoreComments.set(false)
                    uiState.commentHint.set(stringProvider.getString(ReviewDetailStringProvider.Code.COMMENT_HINT_FIRST))
                }

                // 빈 경우와 댓글이 있는 경우 모두 UI 업데이트를 위해 이벤트 발행
                emit(ReviewCommentUiEvent.CommentsLoaded(commentItems))
            } else if (result is Resource.Loading) {
                // A Loading result for the comments is what moves the screen status to SUCCESS.
                uiState.status.set(NetworkStatus.SUCCESS)
            } else if (result is Resource.Error) {
                uiState.status.set(NetworkStatus.FAILURE)
                handleError(result.data, false)
            }
        }
    }

    // 이하 네비게이션 관련 이벤트 처리

    // 뒤로가기
    fun clickNavigationBack() {
        // Like every click handler, goes through runAction so open options are dismissed first.
        runAction {
            navigate(ReviewDetailNavEvent.Back)
        }
    }

    // 리뷰 삭제 요청
    fun clickNavigationDeleteReview() {
        runAction {
            if (isGuest()) {
                emit(ReviewDetailUiEvent.ShowLogin)
            } else {
                navigate(ReviewDetailNavEvent.DeleteReview)
            }
        }
    }

    // 리뷰 수정 (리뷰 작성 화면 이동)
    fun clickNavigationEditReview() {
        runAction {
            if (isGuest()) {
                emit(ReviewDetailUiEvent.ShowLogin)
            } else {
                // The edit model takes productName from the review's summary and wraps every photo
                // URL as an ImageType.URL entry; without a loaded review the ids fall back to 0 or
                // empty and the photo list is empty.
                navigate(ReviewDetailNavEvent.EditReview(
                    ReviewWriteModel(
                        reviewId = reviewDetail?.id ?: 0L,
                        productId = reviewDetail?.productId ?: "",
                        productName = reviewDetail?.summary ?: "",
                        rating = reviewDetail?.rating ?: 0f,
                        createdAt = reviewDetail?.createdAt,
                        photoUrls = reviewDetail?.photoUrls?.map{ ReviewImageInfo(it, ImageType.URL) } ?: listOf(),
                        isEditMode = true,
                        reviewUuid = reviewDetail?.uuid
                    )
                ))
            }
        }
    }

    /**
     * Rebuilds optionText from reviewDetail.options according to isOptionExpanded, and does
     * nothing if no review is loaded or options is null.
     */
    private fun updateOptionText() {
        val reviewDetail = reviewDetail?: return
        val options = reviewDetail.options ?: return
        val expand = uiState.isOptionExpanded.get()

        // Expanded form: each option group gets a bold title line, then its sub-options one per
        // line through the bullet template, with a blank line between groups. For example [[Red,
        // L], [Blue]] gives title 1, Red, L, a blank line, title 2, Blue.
        val builder = if (expand) {
            val bulletUnit = stringProvider.getString(ReviewDetailStringProvider.Code.BULLET_OPTION)
            // More than one group uses the numbered title template; a single group uses the plain
            // title.
            val title = if (reviewDetail.options?.size?: 0 > 1) {
                stringProvider.getString(ReviewDetailStringProvider.Code.BULLET_OPTION_TITLE)
            } else {
                stringProvider.getString(ReviewDetailStringProvider.Code.BULLET_OPTION_ONLY_ONE_TILTE)
            }

            SpannableStringBuilder().apply {
                options.forEachIndexed { i, subOptions ->
                    if (options.size > 1) {
                        // The numbered template is formatted with the 1-based group index, so the
                        // string must accept that number.
                        val numberedTitle = String.format(title, i + 1)
                        append(numberedTitle)
                        applyBoldSpan(this, numberedTitle)
                        append("\n")
                    } else {
                        append(title)
                        applyBoldSpan(this, title)
                        append("\n")
                    }

                    subOptions?.forEachIndexed { j, subOption ->
                        append(String.format(bulletUnit, subOption))
                        if (j < subOptions.lastIndex) {
                            append("\n")
                        }
                    }
                    // Group separators are added only between groups, never after the last one.
                    if (options.size > 1) {
                        if (i != options.lastIndex) {
                            if (i < options.lastIndex) {
                                append("\n\n")
                            } else {
                                append("\n")
                            }
                        }
                    }
                }
            }

        } else {
            // 옵션 항목을 슬래시로 구분하여 표시
            SpannableStringBuilder().apply {
                // Collapsed form: one bold "title : " prefix, then each group's sub-options joined
                // by " / " with a newline after the group, so [[Red, L]] gives "title : Red / L"
                // followed by a newline.
                val onlyOneTitle = stringProvider.getString(ReviewDetailStringProvider.Code.BULLET_OPTION_ONLY_ONE_TILTE)
                val originalString = "$onlyOneTitle : "
                append(originalString)
                applyBoldSpan(this, originalString)
                options.forEachIndexed { i, subOptions ->
                    subOptions?.forEachIndexed { j, subOption ->
                        append(subOption)
                        if (j < subOptions.lastIndex) {
                            append(" / ")
                        } else {
                            append("\n")
                        }
                    }
                }
            }
        }
        uiState.optionText.set(builder)
    }

    /**
     * Bolds the last originalString.length characters of the builder, so it must be called right
     * after that string is appended.
     */
    fun applyBoldSpan(builder: SpannableStringBuilder, originalString: String) {
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            builder.length - originalString.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }


    // 제품 상세 화면 이동
    fun clickNavigationProductDetail() {
        runAction {
            // With no product id, for example before a load, the click does nothing.
            if (getProductId() != "") {
                navigate(ReviewDetailNavEvent.ProductDetail(getProductId()))
            }
        }
    }

    // 옵션 펼치기/접기
    fun clickExpandOption() {
        runAction {
            // The flag is flipped before the text is rebuilt and the event sent, so both see the
            // new state.
            uiState.isOptionExpanded.set(!uiState.isOptionExpanded.get())
            updateOptionText()
            navigate(ReviewDetailNavEvent.ExpandOption(uiState.isOptionExpanded.get()))
        }
    }

    // 댓글 작성 버튼 클릭
    fun clickWriteComment(comment: String) {
        runAction {
            // The keyboard is hidden before any check, for guests and empty comments too.
            emit(ReviewDetailUiEvent.HideKeyboard)

            if (isGuest()) {
                emit(ReviewDetailUiEvent.ShowLogin)
            } else {
                // Only an empty string is rejected; a comment made only of spaces is passed on.
                if (comment.isEmpty()) {
                    emit(ReviewDetailUiEvent.ShowMessage(stringProvider.getString(ReviewDetailStringProvider.Code.COMMENT_EMPTY)))
                } else {
                    navigate(ReviewDetailNavEvent.WriteComment(comment))
                }
            }
        }
    }

    // 댓글 작성
    fun writeComment(comment: String) {
        val reviewId = reviewUuid
        if (reviewId != "") {
            uiState.status.set(NetworkStatus.LOADING)
            // May be null when there is no session user info; it is passed to the use case as is.
            val self = UserInfoManager.getInstance().getUserInfo()?.me
            val title = reviewDetail?.title ?: ""

            // The list refresh and the SUCCESS status are tied to a Loading result, an Error sets
            // FAILURE, and any other result changes nothing here.
            useCase.writeComment.execute(reviewId, comment, self, title) { result ->
                if (result is Resource.Loading) {
                    // 댓글 쓰기 성공 후 댓글 목록 갱신
                    if (reviewId != "") {
                        getCommentList(reviewId)
                    }
                    uiState.status.set(NetworkStatus.SUCCESS)
                } else if (result is Resource.Error) {
                    uiState.status.set(NetworkStatus.FAILURE)
                    handleError(result.data, false)
                }
            }
        }
    }

    // 댓글 삭제
    fun deleteComment(reviewCommentViewModel: ReviewCommentViewModel) {
        uiState.status.set(NetworkStatus.LOADING)

        // Same result handling as writeComment: Loading refreshes the list for reviewUuid and sets
        // SUCCESS, Error sets FAILURE.
        useCase.deleteComment.execute(reviewCommentViewModel.commentId, reviewCommentViewModel.commentUuid) { result ->
            if (result is Resource.Loading) {
                // 댓글 삭제 성공 후 댓글 목록 갱신
                if (reviewUuid != "") {
                    getCommentList(reviewUuid)
                }
                uiState.status.set(NetworkStatus.SUCCESS)
            } else if (result is Resource.Error) {
                uiState.status.set(NetworkStatus.FAILURE)
                handleError(result.data, false)
            }
        }
    }

    // 이전 댓글 더 불러오기
    fun clickLoadPreviousComment() {
        runAction {
            if (reviewUuid != "") {
                // Increments before fetching; the response then overwrites commentPage with the
                // server's page and replaces the whole list, rather than adding to it.
                commentPage++
                getCommentList(reviewUuid)
            }
        }
    }

    // 유틸리티 메서드
    private fun getPhotoUrls(): List<String> {
        // Collects the photoUrl of each badge, dropping nulls; without a loaded review or badges
        // the list is empty.
        return reviewDetail?.badges?.mapNotNull { it.photoUrl } ?: listOf()
    }

    private fun getProductId(): String {
        return reviewDetail?.productId ?: ""
    }

    // 사용자 UUID가 없거나 게스트 UUID이면 비회원으로 판단
    private fun isGuest(): Boolean {
        // Counts as a guest when there is no user id, the id is empty, or it equals the fixed
        // guest id below; any exception also counts as a guest.
        val uuid = UserInfoManager.getInstance().getUserInfo()?.me
        return try {
            uuid.isNullOrEmpty() || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
        } catch (e: Exception) {
            true
        }
    }

    // 액션 실행 전 공통 로직
    fun runAction(action: () -> Unit) {
        // 모든 액션 전에 DismissOptions 이벤트 발행
        emit(ReviewDetailUiEvent.DismissOptions)
        // The action runs after DismissOptions, so the view dismisses its options before handling
        // the action's events.
        action()
    }

    // 리소스 정리
    override fun onCleared() {
        super.onCleared()
        // Unregisters this view model from the log service when it is cleared.
        logService.unregister(this)
    }
}
