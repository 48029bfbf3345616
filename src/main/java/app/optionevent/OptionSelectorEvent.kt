package app.optionevent

import app.result5.UiEvent

/**
 * One-shot events the option selector view model sends to its screen.
 */
sealed class OptionSelectorEvent : UiEvent() {
    /** The option was added or updated; the screen closes. */
    object OnFinish : OptionSelectorEvent()

    /** The product media were cleared after completion. */
    object EmptyMediaState : OptionSelectorEvent()

    class ShowMessage(val message: String) : OptionSelectorEvent()

    class OnManageProductImages(val urls: List<String>) : OptionSelectorEvent()

    class OnManageProductOptions(val optionItems: List<*>) : OptionSelectorEvent()
}
