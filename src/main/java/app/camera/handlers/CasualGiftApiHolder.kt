package app.camera.handlers

import api2.ProductApi

/**
 * Holds the ProductApi that loads the casual gift units of the home list (getHomeCasualGifts), as
 * its own typed dependency.
 */
class CasualGiftApiHolder(val apis: ProductApi)
