/*
 * Sealed loyalty state whose only subtype, EmptyLoyaltyEvent, carries no data.
 */
package loyalty.stamp

import base.BaseState

sealed class LoyaltyEvent : BaseState() {
    object EmptyLoyaltyEvent : LoyaltyEvent()
}
