/*
 * Drives a comment list screen. loadComments fetches comments for the stored artist and comment
 * type, turns each into a CommentItem when the artist wrote it or a ReplyItem otherwise, and sends
 * them out in an UpdateComments event. writeComment checks login and empty text before posting,
 * then may report user activity and reloads the list, while deleteComment removes one comment and
 * reloads. Each request moves uiState.networkStatus from LOADING to SUCCESS or FAILURE, and
 * failures also emit NetworkError.
 */
package kr.zalnobex.me.idus.presentation.comment.list.viewmodel

import content.ReplyItem
import reply.CommentItem
import base.BaseViewModel
import event.CommentListEvent
import commentlist.CommentListUiState
import commentlist.CommentListUseCaseGroup
import provider.StringProvider
import user.session.UserSession as UserInfoManager
import io.reactivex.disposables.CompositeDisposable
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import resource.Resource

/**
 * artistId, parentId and commentType are kept for the load, write and activity calls.
 */
class CommentListViewModel(
    artistId: String?,
    parentId: String?,
    commentType: Int,
    private val useCaseGroup: CommentListUseCaseGroup,
    val stringProvider: StringProvider
) : BaseViewModel() {

    val uiState = CommentListUiState()
    private val artistId = artistId
    private val commentType = commentType
    private val parentId = parentId
    private val disposables = CompositeDisposable()
    /**
     * Starts at Int.MAX_VALUE and is passed to the comments use case on each load; after a
     * successful response it becomes the response's totalCount, or 0 when that is null.
     */
    private var totalCount = Int.MAX_VALUE

    fun loadComments(isLoadMore: Boolean) {
        uiState.networkStatus.set(NetworkStatus.LOADING)

        // Success, Loading and Error results are each handled here; any other result changes
        // nothing.
        useCaseGroup.getCommentsUseCase.execute(artistId, totalCount, commentType, disposables) {
            if (it is Resource.Success) {
                uiState.isEmpty.set(false)

                it.data.let { items ->
                    val newComments = items.comments?.mapIndexed { index, content ->
                        val isAligned = index != 0
                        // A comment is marked as the current user's only when its type is 0 and
                        // its userUuid equals the signed-in user's uuid.
                        val isCommentWriter = (content.type == 0) &&
                                (content.userUuid == UserInfoManager.getInstance().userInfo?.userUuid)
                        // Missing fields fall back to empty strings, so the built items hold no
                        // null text.
                        val userImageUrl = content.picture?.url ?: ""
                        val userName = content.name ?: ""
                        val commentDate = content.date ?: ""
                        val commentId = content.uuid ?: ""
                        val isWriter = content.isArtist == true
                        val commentContent = content.contents ?: ""

                        // Artist comments become a CommentItem with a bold prefix and their uuid
                        // instead of a date; all others become a ReplyItem that also carries this
                        // view model.
                        if (isWriter)
                            CommentItem(
                                userName,
                                commentId,
                                userImageUrl,
                                generateContents(stringProvider, commentContent)
                            )
                        else
                            ReplyItem(
                                userName,
                                commentDate,
                                userImageUrl,
                                commentContent,
                                isCommentWriter,
                                isAligned,
                                content.isArtist.toBooleanOrFalse(),
                                this
                            )
                    } ?: listOf()

                    // The event goes out before totalCount and networkStatus are updated, and a
                    // null comments list is sent as an empty list.
                    sendEvent(CommentListEvent.UpdateComments(newComments, isLoadMore))
                    totalCount = items.totalCount ?: 0
                    uiState.networkStatus.set(NetworkStatus.SUCCESS)
                }

            } else if (it is Resource.Loading) {
                // A Loading result marks the list empty and reports SUCCESS, replacing the LOADING
                // status set at the start.
                uiState.isEmpty.set(true)
                uiState.networkStatus.set(NetworkStatus.SUCCESS)

            } else if (it is Resource.Error) {
                uiState.networkStatus.set(NetworkStatus.FAILURE)
                sendEvent(CommentListEvent.NetworkError)
            }
        }
    }

    fun writeComment(comment: String) {
        // A missing, empty or fixed placeholder user uuid counts as logged out
        val isLoggedout = UserInfoManager.getInstance().userInfo?.userUuid?.let {
            // Any exception thrown while checking the uuid is treated as logged out.
            try {
                it.isEmpty() || it.equals("6f5bdbca-d1ba-11e3-8577-06f4fe0000b5")
            } catch (e: Exception) {
                true
            }
        } ?: true

        if (isLoggedout) {
            sendEvent(CommentListEvent.RequireLogin)
            return
        }

        // Login is checked first, so a logged-out user with empty text gets only RequireLogin.
        if (comment.isEmpty()) {
            sendEvent(CommentListEvent.EmptyComment)
            return
        }

        uiState.networkStatus.set(NetworkStatus.LOADING)

        useCaseGroup.writeCommentUseCase.execute(
            commentType,
            artistId,
            comment,
            parentId,
            disposables
        ) {
            if (it is Resource.Success) {
                uiState.networkStatus.set(NetworkStatus.SUCCESS)

                // Activity type reported for the written comment; 0 means none
                val writerCommentType = when (commentType) {
                    0 -> 3
                    1 -> 4
                    2 -> 2
                    else -> 0
                }

                // The activity update runs alongside the reload that starts right after it, which
                // passes isLoadMore as true. Both callbacks set networkStatus, so whichever
                // finishes last decides the final status.
                writerCommentType.takeIf { type -> type != 0 }?.let { type ->
                    uiState.networkStatus.set(NetworkStatus.LOADING)

                    useCaseGroup.updateUserActiveUseCase.execute(parentId, artistId, type) {
                        if (it is Resource.Success) {
                            uiState.networkStatus.set(NetworkStatus.SUCCESS)
                        } else {
                            uiState.networkStatus.set(NetworkStatus.FAILURE)
                            sendEvent(CommentListEvent.NetworkError)
                        }
                    }
                }

                // 초기화
                loadComments(true)
                // The input text is cleared as soon as the reload starts, without waiting for it
                // to finish.
                uiState.commentText.set("")

                sendEvent(CommentListEvent.WriteSuccess)

            } else {
                uiState.networkStatus.set(NetworkStatus.FAILURE)
                sendEvent(CommentListEvent.NetworkError)
            }
        }
    }

    fun deleteComment(uuid: String, isContent: Boolean) {
        uiState.networkStatus.set(NetworkStatus.LOADING)

        // isContent is passed after the callback; on success DeleteSuccess is sent before the list
        // reloads with isLoadMore false.
        useCaseGroup.deleteCommentUseCase.execute(disposables, uuid, {

            if (it is Resource.Success) {
                uiState.networkStatus.set(NetworkStatus.SUCCESS)

                sendEvent(CommentListEvent.DeleteSuccess)
                loadComments(false)

            } else {
                uiState.networkStatus.set(NetworkStatus.FAILURE)
                sendEvent(CommentListEvent.NetworkError)
            }
        }, isContent)
    }

    override fun onCleared() {
        // Disposes the container handed to the comment use cases; the activity update call is not
        // given it.
        disposables.dispose()
    }

    // Shows the text up to and including the first separator in bold, followed by the rest
    private fun generateContents(stringProvider: StringProvider, contents: String): SpannedString {
        // The separator text comes from a string resource through stringProvider.
        val separator = stringProvider.getString(2132017453)
        // Only the head before the first separator counts, and only when a separator is present.
        // For a separator of ":", "Kim:hi" gives the prefix "Kim:", and text with no separator
        // splits into one part as long as the whole, leaving the prefix empty.
        val prefix = contents.split(separator).getOrNull(0)?.let { head ->
            buildString {
                if (head.length < contents.length) {
                    append(head)
                    append(separator)
                }
            }
        } ?: ""

        // A found prefix always starts at 0, and an empty prefix also gives 0, so replaceRange(0,
        // 0) keeps the whole text as the body.
        val index = contents.indexOf(prefix)
        val body = if (index >= 0) {
            contents.replaceRange(index, index + prefix.length, "")
        } else {
            contents
        }

        val builder = SpannableStringBuilder()
        val start = builder.length
        builder.append(prefix)
        // With a non-empty prefix, the span covers exactly its characters, and
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the body appended at its end out of the bold style.
        builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(body)
        // Returns an immutable copy of the built text with its span.
        return SpannedString(builder)
    }
}
