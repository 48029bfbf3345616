package reviewinfo

import app.result5.UiEvent

/** Events of the review list header. */
sealed class ReviewInfoEvent : UiEvent() {
    /** Shows the tooltip that explains the review info. */
    object ShowInfoTooltip : ReviewInfoEvent()
}
