package dratarex

import app.result5.UiEvent

/** Clicks on the gift theme screen. */
sealed class DrataRexEvent : UiEvent() {
    /** Opens [url]. */
    class OpenLink(val url: String?) : DrataRexEvent()

    /** Opens the gift recommendation. */
    object GoToGiftRecommend : DrataRexEvent()
}
