package card.state

import app.result5.BaseState

/**
 * A one-off signal rather than data, so Close carries no payload.
 */
sealed class BenefitEvent : BaseState() {
    object Close : BenefitEvent()
}
