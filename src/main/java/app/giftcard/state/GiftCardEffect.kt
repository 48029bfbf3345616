/*
 * Effects the gift-card screen can emit: show a message, report a click carrying a
 * BackgroundModel, or close.
 */
package app.giftcard.state

import app.giftcard.model.BackgroundModel
import app.result5.UiEvent

sealed class GiftCardEffect: UiEvent() {
    class ShowMessage(val message: String?): GiftCardEffect()
    class ClickAction(val viewModel: BackgroundModel): GiftCardEffect()
    object Close: GiftCardEffect()
}
