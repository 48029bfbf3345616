/*
 * Loads one page of profile comments for uuid, turns each comment into a reply row or a plain
 * comment row, and publishes the rows as a CommentUiState.ContentList through onEntityAdded.
 * requestReviews raises a loading flag in state and runs the call on the io scheduler. The result
 * comes back on the main thread to onReviewsLoaded, which clears the flags and handles success,
 * empty and failure. writeComment posts a comment and on success reloads page 1. disposables holds
 * both kinds of request until onCleared disposes them.
 */
package app.review.viewmodel2

import app.callback.ResultDispatcher
import app.order.list.CallbackDispatcher as OrderCallbackDispatcher
import app.resources.ResourceStringProvider
import app.util3.setTrue
import app.visibility2.ArtistFeedBundle
import kr.zalnobex.me.idus.v2.domain.comment.GetCommentListUseCase
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import app.comment.CommentContentItemViewModel
import app.comment.list.CommentListItem
import app.util.Result2
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import comment.CommentUiState
import commentreply.CommentReplyItemViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import session.UserSession
import kr.zalnobex.me.idus.v2.domain.comment.WriteCommentUseCase
import result.ApiResult

class ReviewListViewModel(
    val uuid: String,
    val shopName: String,
    val pageSize: Int,
    private val useCaseGroup: ArtistFeedBundle,
    val stringProvider: ResourceStringProvider
) : BaseEventViewModel() {

    /**
     * Holds the page subscriptions, and writeComment hands it to the write use case too, so
     * onCleared ends both.
     */
    val disposables = CompositeDisposable()
    val state = ReviewListViewState()
    /**
     * Sent as the page number of each request. The code here only ever sets it to 1, and an empty
     * result marks the list empty only on page 1.
     */
    var pageNumber = 1
    /**
     * The rows last published. Each success replaces them, never appending.
     */
    val reviews = mutableListOf<Any>()
    var reviewCount = 0
    /**
     * Read once at construction, so a later sign-in or new picture is not seen; empty when there
     * is no user or picture.
     */
    private val profileImageUrl: String = run {
        val session = UserSession.getInstance().getUserInfo()?.userPicture?.path ?: ""
        session
    }

    interface CommentListViewModelFactory {
        fun create(pageSize: Int, uuid: String, shopName: String): ReviewListViewModel
    }

    fun requestReviews(isRefresh: Boolean) {
        with(state) {
            // An isRefreshing already set stays set; otherwise isLoading goes up. The isRefresh
            // argument does not pick the flag; it only travels to onReviewsLoaded.
            if (!isRefreshing.get()) {
                isLoading.setTrue()
            } else {
                isRefreshing.setTrue()
            }
        }

        // The leading number selects which variant of the shared callback class runs.
        val handler = { result: Any? -> onReviewsLoaded(result as Result2<*>, isRefresh) }
        // With no session user the request carries an empty user id.
        val userId = UserSession.getInstance().getUserInfo()?.userId ?: ""

        // The cast throws ClassCastException if badges is another use case. observeOn keeps the
        // handler and every state write on the main thread.
        disposables.add((useCaseGroup.badges as GetCommentListUseCase).api.getArtistProfileComments(pageNumber, pageSize, uuid, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { ResultDispatcher(22, handler)(it) }
            .subscribe { arg0 ->
                // The page's consumer (moved here from shorts.mapping.CallbackDispatcher kind 21): a page with comments is a
                // success, one without is empty. (OrderCallbackDispatcher is no function: the cast threw.)
                handler(if (arg0.items.isNullOrEmpty()) Result2.Empty<Any>() else Result2.Success(arg0))
            })
    }

    // ResponseHandler kind 3's body (this list's comment page result), moved here from app.response2.ResponseHandler:
    // this view model was its only builder.
    private fun onReviewsLoaded(result: Result2<*>, requestedState: Boolean) {
        val viewModel = this
        val state = viewModel.state
        val reviews = viewModel.reviews
        // All three flags are cleared first, so success, empty and failure each end with no
        // spinner.
        state.isRefreshing.setFalse()
        state.isMoreLoading.setFalse()
        state.isLoading.setFalse()
        when (result) {
            is Result2.Success -> {
                state.isEmpty.setFalse()
                @Suppress("UNCHECKED_CAST")
                val items = result.value as ArtistItems<ArtistProfileComment>

                val strings = viewModel.stringProvider

                // A null comment list maps to no rows, and the comments are then replaced by
                // nothing.
                val itemList = items.items.orEmpty()
                    .map { reply ->

                        val isReply = reply._isReply == true
                        val picture = reply._userPicture
                        var id = reply._uuid
                        var content = reply._comment
                        if (isReply) {

                            /** reply comment */

                            val delimiter = strings.getString(R.string.delimiter_nim)
                            // The text is split on the delimiter D, and the first piece counts as
                            // a prefix only when it is shorter than the whole text. "A" + D + "hi"
                            // gives "A" + D; text without D gives "".
                            val replyId = content.orEmpty().split(delimiter)
                                .firstOrNull()
                                ?.run { if (this.length < content.orEmpty().length) "$this$delimiter" else "" }
                                .orEmpty()
                            // Only the first match is removed, which is the prefix; an empty
                            // prefix leaves the text unchanged.
                            val commentWithoutUserIdFirst = content
                                .orEmpty()
                                .replaceFirst(replyId, "")
                            // Only the prefix is bold. INCLUSIVE_EXCLUSIVE keeps the bold from
                            // spreading over the text appended after it.
                            val replyUserSpan = SpannableStringBuilder().apply {
                                append(
                                    replyId,
                                    StyleSpan(Typeface.BOLD),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                append(commentWithoutUserIdFirst)
                            }
                            // The reply row's replyId gets the comment uuid; the parsed prefix
                            // appears only inside the bold text.
                            CommentReplyItemViewModel(
                                replyId = id.orEmpty(),
                                name = reply._name.orEmpty(),
                                profileImageUrl = picture?.picUrl.orEmpty(),
                                text = SpannedString(replyUserSpan)
                            )
                        } else {

                            /** user comment */

                            CommentContentItemViewModel(
                                commentId = id.orEmpty(),
                                name = reply._name.orEmpty(),
                                profileImageUrl = picture?.picUrl.orEmpty(),
                                text = content.orEmpty(),
                                isDeletable = reply._writerUUID != null && reply._writerUUID == UserSession.getInstance().userInfo?.uuid,
                                isReply = reply._isReply.toBooleanOrFalse(),
                                showDeleteButton = reply.isDeletable,
                                eventNotifier = viewModel
                            )
                        }
                    }

                // A null total count becomes 0.
                viewModel.reviewCount = items.totalCount?.toInt() ?: 0
                reviews.clear()
                reviews.addAll(itemList)

                // The copy means a later clear of reviews cannot change the list already handed
                // out.
                val newList = reviews.toList()

                // The unchecked cast passes at run time because of erasure. hasMore carries the
                // isRefresh value given to requestReviews.
                @Suppress("UNCHECKED_CAST")
                viewModel.onEntityAdded(
                    CommentUiState.ContentList(
                        list = newList as List<CommentListItem>,
                        hasMore = requestedState,
                    )
                )

                state.isLoading.setFalse()
            }
            is Result2.Empty -> {
                // An empty page after page 1 changes no flag, so the shown rows stay.
                when (viewModel.pageNumber) {
                    1 -> state.isEmpty.setTrue()
                    else -> Unit
                }
            }
            is Result2.Failure -> {
                // A failed page emits Refreshing, the same state writeComment emits when there is
                // no usable user.
                viewModel.onEntityAdded(CommentUiState.Refreshing)
            }
        }
    
    }

    /** The signed-in user's picture, shown beside the comment input. */
    fun getProfileImageUrl(): String = profileImageUrl

    /** The comment use cases of the list (the bundle's comment form), by name for the row actions (CommentDeleteListener). */
    val useCases: ArtistFeedBundle get() = useCaseGroup

    /**
     * Writes [comment] on this list's target ("comment/write" with the list's style, target and artist, through the
     * bundle's write use case): a guest goes to the log-in (Refreshing, as a failed page does), an empty text is refused
     * (Empty); once written, the input ([ReviewListViewState.text]) is cleared, the keyboard hidden (Hidden) and the
     * first page loaded again, which shows the new comment; a refusal shows the error (Error).
     */
    fun writeComment(comment: String) {
        // A null uuid, an empty uuid or the one fixed uuid compared below ends with Refreshing,
        // and no request is made.
        val userUuid = UserSession.getInstance().getUserInfo()?.uuid
        if (userUuid.isNullOrEmpty() || userUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5") {
            onEntityAdded(CommentUiState.Refreshing)
            return
        }
        if (comment.isEmpty()) {
            onEntityAdded(CommentUiState.Empty)
            return
        }
        // isLoading stays up until the write's callback runs, whatever the result.
        state.isLoading.setTrue()
        (useCaseGroup.title as WriteCommentUseCase).execute(pageSize, uuid, comment, shopName, disposables) { result ->
            state.isLoading.setFalse()
            // Any result other than ApiResult.Success, such as a failure type, ends in Error, and
            // the typed text is kept.
            if (result is ApiResult.Success<*>) {
                state.text.set("")
                onEntityAdded(CommentUiState.Hidden)
                // Reset before the reload, so the request asks for page 1, and isRefresh is true.
                pageNumber = 1
                requestReviews(isRefresh = true)
            } else {
                onEntityAdded(CommentUiState.Error)
            }
        }
    }

    override fun onCleared() {
        // Disposing ends any page request or write still running, so their callbacks no longer
        // touch state.
        disposables.dispose()
    }
}
