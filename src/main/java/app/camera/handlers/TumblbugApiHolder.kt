package app.camera.handlers

import api2.ProductApi

/**
 * Holds the ProductApi that loads the crowdfunding units (getTumblbug) of the home list, as its own typed dependency.
 */
class TumblbugApiHolder(val apis: ProductApi)
