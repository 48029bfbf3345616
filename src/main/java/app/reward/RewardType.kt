package app.reward

import app.result5.UiEvent
import ui.state.SelectableItem

/**
 * Event carrying the kind of reward to handle.
 */
sealed class RewardType : UiEvent(){
    class Typed(val type:SelectableItem):RewardType()
}
