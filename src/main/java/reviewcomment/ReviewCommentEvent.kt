package reviewcomment

import app.result5.BaseState

/** States of the comments of a review. */
sealed class ReviewCommentEvent : BaseState() {
    /** The [comments] were loaded; they replace the list. */
    class ShowComments(val comments: List<Any>) : ReviewCommentEvent()
}
