package app.api.holders

import api2.CartApi

/**
 * Loads the cart's item list; [repository] is the cart api that takes the request.
 */
class GetCartItemListUseCase(val repository: CartApi)
