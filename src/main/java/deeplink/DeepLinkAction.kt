/*
 * Two singleton UiEvent subtypes, OpenAction and CloseAction, with no payload.
 */
package deeplink

import base.UiEvent

sealed class DeepLinkAction : UiEvent() {

    object OpenAction : DeepLinkAction()

    object CloseAction : DeepLinkAction()
}
