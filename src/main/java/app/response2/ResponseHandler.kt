package app.response2

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import app.comment.CommentContentItemViewModel
import app.comment.list.CommentListItem
import functions.Callback
import app.detail.event.DetailAction
import app.event4.FavoriteStatusChanged
import app.logging2.AppLog
import app.product.ui.ProductItemState
import app.review.viewmodel2.ReviewListViewModel
import user.session.UserSession
import app.ui.dialog.ConfirmDialogItem
import app.util.Result2
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import comment.CommentUiState
import commentreply.CommentReplyItemViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import sale.bus.EventBus

class ResponseHandler(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean,
) : Callback {

    /**
     * Kind selects which target type and handler apply; any kind other than 0 to 2 is treated as a
     * review list, and a mismatched target throws ClassCastException.
     */
    override fun invoke(result: Any?): Any = when (kind) {
        0 -> {
            process(target as ProductItemState, result as Result2<*>, flag)
        }
        1 -> {
            process(target as ConfirmDialogItem, result as Result2<*>, flag)
        }
        2 -> {
            process(target as ProductDetailViewModel, result as Result2<*>, flag)
        }
        else -> {
            process(target as ReviewListViewModel, result as Result2<*>, flag)
        }
    }

    private fun process(
        item: ProductItemState,
        result: Result2<*>,
        requestedState: Boolean,
    ) {
        // On success the posted state is the inverse of the requested flag; failures post nothing.
        if (result is Result2.Success) {
            EventBus.post(
                FavoriteStatusChanged(
                    isFavorite = !requestedState,
                    uuid = item.productResponse.uuid,
                    isIgnore = false
                )
            )
        }
    }

    private fun process(
        item: ConfirmDialogItem,
        result: Result2<*>,
        requestedState: Boolean,
    ) {
        // On success the toggle flips away from the requested flag and the broadcast reads that
        // stored value; on failure it reverts to the requested flag.
        if (result is Result2.Success) {
            item.isEnabled().set(!requestedState)
            EventBus.post(
                FavoriteStatusChanged(
                    isFavorite = item.isEnabled().get(),
                    uuid = item.getSubtitle(),
                    isIgnore = false
                )
            )
        } else {
            item.isEnabled().set(requestedState)
        }
    }

    private fun process(
        item: ProductDetailViewModel,
        result: Result2<*>,
        requestedState: Boolean,
    ) = when (result) {
        is Result2.Success, is Result2.Empty -> {
            item.dispatch(DetailAction.SetLiked(requestedState))
            EventBus.post(
                FavoriteStatusChanged(
                    isFavorite = requestedState,
                    uuid = item.productUuid,
                    isIgnore = false
                )
            )
        }
        is Result2.Failure -> {
            AppLog.logError(result.error)
        }
    }

    private fun process(
        viewModel: ReviewListViewModel,
        result: Result2<*>,
        requestedState: Boolean,
    ) {
        val state = viewModel.state
        val reviews = viewModel.reviews
        // All loading indicators are cleared first, whatever the result.
        state.isRefreshing.setFalse()
        state.isMoreLoading.setFalse()
        state.isLoading.setFalse()
        when (result) {
            is Result2.Success -> {
                state.isEmpty.setFalse()
                @Suppress("UNCHECKED_CAST")
                val items = result.value as ArtistItems<ArtistProfileComment>

                val strings = viewModel.stringProvider

                val itemList = items.items.orEmpty()
                    .map { reply ->

                        val isReply = reply._isReply == true
                        val picture = reply._userPicture
                        var id = reply._uuid
                        var content = reply._comment
                        if (isReply) {

                            /** reply comment */

                            val delimiter = strings.getString(R.string.delimiter_nim)
                            // Text before the first delimiter becomes the bold reply name,
                            // delimiter included; if no delimiter occurs the split returns the
                            // whole string, which is not shorter, so the name is empty.
                            val replyId = content.orEmpty().split(delimiter)
                                .firstOrNull()
                                ?.run { if (this.length < content.orEmpty().length) "$this$delimiter" else "" }
                                .orEmpty()
                            // Removes only the first occurrence of the name so the body keeps any
                            // later repeats.
                            val commentWithoutUserIdFirst = content
                                .orEmpty()
                                .replaceFirst(replyId, "")
                            // The span covers just the name; the body is appended unstyled after
                            // it.
                            val replyUserSpan = SpannableStringBuilder().apply {
                                append(
                                    replyId,
                                    StyleSpan(Typeface.BOLD),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                append(commentWithoutUserIdFirst)
                            }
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
                                isDeletable = reply._writerUUID == UserSession.getInstance().userInfo?.uuid,
                                isReply = reply._isReply.toBooleanOrFalse(),
                                showDeleteButton = reply.isDeletable,
                                eventNotifier = viewModel
                            )
                        }
                    }

                // A missing total count becomes zero.
                viewModel.reviewCount = items.totalCount?.toInt() ?: 0
                // The list is replaced, not appended, even though appendData is passed on.
                reviews.clear()
                reviews.addAll(itemList)

                // A copy is sent so later changes to reviews do not alter the emitted state.
                val newList = reviews.toList()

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
                // Only an empty first page marks the list empty; empty later pages leave it
                // unchanged.
                when (viewModel.pageNumber) {
                    1 -> state.isEmpty.setTrue()
                    else -> Unit
                }
            }
            is Result2.Failure -> {
                viewModel.onEntityAdded(CommentUiState.Refreshing)
            }
        }
    }
}
