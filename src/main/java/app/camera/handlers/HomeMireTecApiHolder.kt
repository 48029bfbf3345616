package app.camera.handlers

import api2.ProductApi

/**
 * Holds the ProductApi that loads the category best units (getMireTecHome) of the home list, as its own typed dependency.
 */
class HomeMireTecApiHolder(val apis: ProductApi)
