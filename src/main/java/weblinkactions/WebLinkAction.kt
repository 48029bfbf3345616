package weblinkactions

import app.result5.UiEvent

/**
 * Actions of the web link page (app.link.LinkState): the generated WebViewBinding5 posts Close on the
 * view model when the header's close image is tapped.
 */
sealed class WebLinkAction : UiEvent() {
    object Close : WebLinkAction()
}
