package app.api.holders

import api2.CartApi

/**
 * Puts the products of a direct order into the cart; [repository] is the cart api that takes the request.
 */
class AddCartFromDirectOrderUseCase(val repository: CartApi)
