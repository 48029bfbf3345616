package app.event4

/**
 * Bus event for a change of the user's notification agree state; stateless singleton marker.
 * The home web tab (app.presentation.webview.WebViewFragment) listens for it.
 */
object AgreeStateEvent
