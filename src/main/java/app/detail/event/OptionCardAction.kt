/*
 * UI events for option cards: each of the four cases carries the affected OptionCardItemViewModel
 * and differs only by type, so handlers branch on the subclass.
 */
package app.detail.event

import app.product.option2.OptionCardItemViewModel
import base.UiEvent

sealed class OptionCardAction : UiEvent() {
    class OptionCardSelected(val optionCard: OptionCardItemViewModel) : OptionCardAction()
    class OptionCardRemoved(val optionCard: OptionCardItemViewModel) : OptionCardAction()
    class OptionCardAdded(val optionCard: OptionCardItemViewModel) : OptionCardAction()
    class OptionCardChanged(val optionCard: OptionCardItemViewModel) : OptionCardAction()
}
