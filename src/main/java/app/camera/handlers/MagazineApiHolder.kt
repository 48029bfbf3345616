package app.camera.handlers

import api2.ProductApi

/**
 * Holds the ProductApi that loads the magazine units (getHomeMagazine) of the home list, as its own typed dependency.
 */
class MagazineApiHolder(val apis: ProductApi)
