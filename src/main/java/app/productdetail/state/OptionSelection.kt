/*
 * UiEvent carrying a single OptionSelectorState value.
 */
package app.productdetail.state

import option.OptionSelectorState
import viewstate.UiEvent

class OptionSelection(val option: OptionSelectorState) : UiEvent()
