package app.api.holders

import api2.CartApi

/**
 * Saves the order message of one cart product; [repository] is the cart api that takes the request.
 */
class UpdateOrderMessageUseCase(val repository: CartApi)
