package event

/**
 * What the comment list view model tells its screen: a loaded page of comments, or the outcome of
 * a write or delete request.
 */
sealed class CommentListEvent {
    /** A loaded page; with [isLoadMore] it is appended to the shown comments instead of replacing them. */
    class UpdateComments(val comments: List<Any>, val isLoadMore: Boolean) : CommentListEvent()

    /** A request failed; the screen shows the network error. */
    object NetworkError : CommentListEvent()

    /** Writing needs a signed-in user. */
    object RequireLogin : CommentListEvent()

    /** The comment text was empty, so nothing was sent. */
    object EmptyComment : CommentListEvent()

    object WriteSuccess : CommentListEvent()

    object DeleteSuccess : CommentListEvent()
}
