package app.api.holders

import api2.CartApi

/**
 * Saves the desired shipping departure date of one cart product; [repository] is the cart api that takes the request.
 */
class UpdateProductShippingDepartureDateUseCase(val repository: CartApi)
