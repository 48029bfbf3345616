package app.camera.handlers

import api2.ProductApi

/**
 * Holds the ProductApi that loads the 10x10 units (getTenByTen) of the home list, as its own typed dependency.
 */
class TenByTenApiHolder(val apis: ProductApi)
