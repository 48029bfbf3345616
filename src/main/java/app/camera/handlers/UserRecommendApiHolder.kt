package app.camera.handlers

import api2.ProductApi

/**
 * Holds the ProductApi that loads the user recommend units of the home list (their products by
 * the unit url), as its own typed dependency.
 */
class UserRecommendApiHolder(val apis: ProductApi)
