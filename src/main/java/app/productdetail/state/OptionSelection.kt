package app.productdetail.state

import option.OptionSelectorState
import app.result5.UiEvent

/**
 * Sends the chosen option state as a UI event.
 */
class OptionSelection(val option: OptionSelectorState) : UiEvent()
