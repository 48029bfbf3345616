package app.api.holders

import api2.CartApi

/**
 * Saves the desired shipping departure date of one artist's cart rows; [repository] is the cart
 * api that takes the request.
 */
class UpdateShippingDepartureDateUseCase(val repository: CartApi)
