package app.joinbanner

import app.result5.UiEvent

/** Events of the membership join banner. */
sealed class JoinBannerEvent : UiEvent() {

    /** The banner was clicked; [url] is the link it opens. */
    class Click(val url: String?) : JoinBannerEvent()
}
