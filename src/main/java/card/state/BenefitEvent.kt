/*
 * Sealed event type for the benefit screen, whose only case is Close.
 */
package card.state

import base.BaseState

sealed class BenefitEvent : BaseState() {
    object Close : BenefitEvent()
}
