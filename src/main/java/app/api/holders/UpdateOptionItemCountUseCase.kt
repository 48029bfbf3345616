package app.api.holders

import api2.CartApi

/**
 * Changes the count of one option row in the cart; [repository] is the cart api that takes the request.
 */
class UpdateOptionItemCountUseCase(val repository: CartApi)
