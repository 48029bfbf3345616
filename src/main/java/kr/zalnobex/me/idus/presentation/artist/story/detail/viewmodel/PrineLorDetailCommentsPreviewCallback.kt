/*
 * Handles the result of a comments preview request. For any result it hides loading. On success it
 * turns the returned comments into list rows, swaps them into the comment section of the view
 * model's display list, and pushes a Loaded state. The lists displayItems and commentItems belong
 * to the view model and are changed in place, so any later reader sees the new contents. The
 * optional resultFunction gets the total count only after the state update. Results that are not
 * Success only hide loading.
 */
package kr.zalnobex.me.idus.presentation.artist.story.detail.viewmodel

import comment.CommentItemModel
import empty.EmptyItem
import input.InputItem
import action.ArtistStoryDetailAction
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.common.enums.ImageResolution
import app.model.resizeImageUrl
import commentitem.CommentItem
import resource.Resource
import kr.zalnobex.me.idus.v2.presentation.artist.story.detail.viewmodel.PrineLorDetailViewModel

internal class PrineLorDetailCommentsPreviewCallback(
    private val viewModel: PrineLorDetailViewModel,
    private val resultFunction: ((commentCount: Int) -> Unit)?
) : Function1<Resource<Items>, Unit> {

    override fun invoke(resource: Resource<Items>) {
        // Runs before the success check, so loading also ends for failed or in-progress results.
        viewModel.hideLoading()
        if (resource is Resource.Success) {
            // The count comes from the server's totalCount, not from the list size. For example, 3
            // preview comments with a totalCount of 12 store and report 12. A null count becomes
            // 0.
            val totalCount = resource.data.totalCount ?: 0
            viewModel.setCommentCount(totalCount)
            // The field mapping below fills any null with a default: ids and counts become 0, text
            // becomes "", and each flag is true only when its source value is exactly true.
            val comments = resource.data.comments ?: emptyList()
            val previewItems = comments.let {
                when {
                    // An empty comment list still gives one EmptyItem row, so the section is never
                    // blank. After the InputItem is added it holds exactly 2 rows.
                    it.isEmpty() -> listOf(EmptyItem())
                    else -> it.map { comment ->
                        CommentItemModel(
                            item = CommentItem(
                                commentId = comment.commentId ?: 0,
                                commentContents = comment.output ?: "",
                                commentOutsideTag = comment.user?.nickname ?: "",
                                commentReplyCounts = comment.repliesCount ?: 0,
                                commentUserId = comment.user?.userId ?: 0,
                                commentUserProfileImageUrl = resizeImageUrl(comment.user?.profileImageUrl ?: "", ImageResolution.LOW) ?: "",
                                commentUserSubTag = comment.user?.tag ?: "",
                                commentCreatedDate = comment.createdAt ?: "",
                                commentUpdatedDate = comment.updatedAt ?: "",
                                commentReactionUpCount = comment.upCount ?: 0,
                                commentReactionDownCount = comment.downCount ?: 0,
                                isPined = comment.isPined == true,
                                isCommentOwnerFollowing = comment.user?.isFollowing == true,
                                isCommentAuthor = comment.user?.isFreelancer == true,
                                isGift = comment.user?.isActiveGift == true,
                                isUploaderComment = comment.isAnswer == true,
                                isHidden = comment.isHidden == true,
                                stringProvider = viewModel.stringProvider,
                                callback = viewModel
                            )
                        )
                    }
                }
            }

            // The old comment rows must leave displayItems before commentItems is cleared. Doing
            // it after the clear would leave the previous rows in the list.
            viewModel.displayItems.removeAll(viewModel.commentItems)
            viewModel.commentItems.run {
                clear()
                addAll(previewItems)
                // The input row always comes last in the comment section, after the preview rows
                // or the empty row.
                add(InputItem(callback = viewModel))
            }
            // The rebuilt section is added to the end of displayItems, after whatever rows stay in
            // front of it.
            viewModel.displayItems.addAll(viewModel.commentItems)
            viewModel.updateState(ArtistStoryDetailAction.Loaded(viewModel.displayItems))
            // Called only on success, and only after the Loaded state has been sent.
            resultFunction?.invoke(totalCount)
        }
    }
}
