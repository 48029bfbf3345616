/*
 * Navigation states: open a nullable url with title, or go back.
 */
package app.deeplink2

import base.BaseState

sealed class DeepLinkAction : BaseState() {
    class Navigate(val url: String?, val title: String?) : DeepLinkAction()
    class Back(val path: String?) : DeepLinkAction()
}
