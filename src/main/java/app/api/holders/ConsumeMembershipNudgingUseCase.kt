package app.api.holders

import api2.CartApi

/**
 * Marks the cart's membership nudge as seen; [repository] is the cart api that takes the request.
 */
class ConsumeMembershipNudgingUseCase(val repository: CartApi)
