package app.camera.handlers

import api2.ProductApi

/**
 * Holds the ProductApi that loads the gift survey gateway units of the home list
 * (getHomeGiftRecommend), as its own typed dependency.
 */
class GiftRecommendApiHolder(val apis: ProductApi)
