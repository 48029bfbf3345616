package commentevent

/** Events of a comment list sent to its screen. */
sealed class CommentEvent {

    /** The product's comments were loaded again: [items] are the new comment items. */
    class UpdateComments(val items: List<Any>) : CommentEvent()

    /** The list's comment items were replaced by [items]. */
    class UpdateList(val items: List<Any>) : CommentEvent()

    /** Events of a comment's replies. */
    sealed class Reply : CommentEvent() {
        /** The replies of the comment shown by [viewModel] are expanded or folded. */
        class ToggleExpand(val viewModel: Any) : Reply()
    }
}
