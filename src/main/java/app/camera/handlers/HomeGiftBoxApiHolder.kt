package app.camera.handlers

import api2.ProductApi

/**
 * Holds the ProductApi that loads the gift box units (getHomeGiftBox) of the home list, as its own typed dependency.
 */
class HomeGiftBoxApiHolder(val apis: ProductApi)
