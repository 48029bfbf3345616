package app.camera.handlers

import api2.ProductApi

/**
 * Holds the ProductApi that loads the rising artist units (getHomeRisingArtists) of the home list, as its own typed dependency.
 */
class RisingArtistApiHolder(val apis: ProductApi)
