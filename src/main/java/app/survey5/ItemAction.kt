package app.survey5

import app.checkout.option.SelectableOption
import app.result5.UiEvent

/**
 * Events raised from individual survey items.
 */
sealed class ItemAction : UiEvent() {
    class ItemClicked(val item: SelectableOption) : ItemAction()
}
