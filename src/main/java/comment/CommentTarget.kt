package comment

/**
 * What the story detail screen opens the comment sheet for; each target carries the one value the
 * sheet's arguments take (PrineLorDetailActivity.showCommentBottomSheet): write a comment (as the
 * artist or not), reply to a comment, show more comments (the comment count) or show one comment.
 */
sealed class CommentTarget {
    class WriteComment(val isArtist: Boolean) : CommentTarget()

    class WriteReply(val commentId: Int) : CommentTarget()

    class ShowMoreComment(val commentCount: Int) : CommentTarget()

    class ShowComment(val commentId: Int) : CommentTarget()
}
