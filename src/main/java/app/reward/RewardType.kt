package app.reward

import base.UiEvent
import rewardkind.RewardKind

/**
 * Event carrying the kind of reward to handle.
 */
sealed class RewardType : UiEvent(){
    class Typed(val type:RewardKind):RewardType()
}
