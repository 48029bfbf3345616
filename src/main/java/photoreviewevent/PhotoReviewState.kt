package photoreviewevent

import app.result5.BaseState

/** States of the photo review detail sheet. */
sealed class PhotoReviewState : BaseState() {
    /** The [photos] were loaded; the pager opens at [position]. */
    class Loaded(val photos: List<Any>, val position: Int) : PhotoReviewState()

    /** The page at [position] was selected. */
    class PageSelected(val position: Int) : PhotoReviewState()

    /** The review text scrolls back to its top. */
    object ScrollReset : PhotoReviewState()
}
