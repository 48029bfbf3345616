/*
 * Closed route state that either carries a URL string or is empty.
 */
package app.deeplink

import app.base.BaseState

sealed class DeepLinkRoute : BaseState() {
    class UrlRoute(val url: String) : DeepLinkRoute()
    object EmptyRoute : DeepLinkRoute()
}
