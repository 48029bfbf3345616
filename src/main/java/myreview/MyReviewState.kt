package myreview

import app.result5.BaseState

/** States of the user's reviews screen. */
sealed class MyReviewState : BaseState() {
    /** [count] orders can still be reviewed. */
    class WritableCount(val count: Int) : MyReviewState()
}
