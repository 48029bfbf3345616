package webevent

import app.result5.UiEvent

/** Events of a screen showing a web page. */
sealed class WebViewEvent : UiEvent() {
    /** Requests the page sends through its script bridge. */
    sealed class Bridge : WebViewEvent() {
        /** The anniversary page reports [url]; the screen shows it as a toast. */
        class AnniversaryUrlEvent(val url: String?) : Bridge()
    }
}
