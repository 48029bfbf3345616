package deeplink

import app.result5.UiEvent

/**
 * Sealed set of UI events; adding a case breaks exhaustive when expressions.
 */
sealed class DeepLinkAction : UiEvent() {

    object OpenAction : DeepLinkAction()

    object CloseAction : DeepLinkAction()
}
