package account.find.model

import app.state.UiEvent

/**
 * Sealed UiEvent with two singleton results; compare with "is" or identity, both work.
 */
sealed class ResultBase : UiEvent() {
    object ResultVariantA : ResultBase()
    object ResultVariantB : ResultBase()
    object SupportClick : ResultBase()
    object SendLoginLinkClick : ResultBase()
}
