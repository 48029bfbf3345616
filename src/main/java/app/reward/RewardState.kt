/*
 * Sealed reward screen state: idle, a selected result, or nothing.
 */
package app.reward

import base.BaseState

sealed class RewardState : BaseState() {

    object Idle : RewardState()
    class Selected(val reward: RegisterResultData) : RewardState()
    object Nothing:RewardState()
}
