// Observed by ResultDispatcher2 (the receipt web screen).
package webbridge

import app.result5.BaseState

/** Requests of a web page to the screen showing it. */
sealed class WebViewAction : BaseState() {
    /** The page asks to go back to the previous page of the web view. */
    object GoBack : WebViewAction()
}
