/*
 * UI event reporting a chosen SelectableItem through its Typed subclass.
 */
package app.reward

import base.UiEvent
import ui.state.SelectableItem

sealed class RewardType : UiEvent(){
    class Typed(val type:SelectableItem):RewardType()
}
