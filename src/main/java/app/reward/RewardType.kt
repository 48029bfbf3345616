package app.reward

import app.result5.UiEvent
import rewardkind.RewardKind

/**
 * Event carrying the kind of reward to handle.
 */
sealed class RewardType : UiEvent(){
    class Typed(val type:RewardKind):RewardType()
}
