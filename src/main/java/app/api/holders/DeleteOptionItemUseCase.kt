package app.api.holders

import api2.CartApi

/**
 * Removes one option row from the cart; [repository] is the cart api that takes the request.
 */
class DeleteOptionItemUseCase(val repository: CartApi)
