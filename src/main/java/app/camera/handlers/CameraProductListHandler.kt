package app.camera.handlers

import api2.ProductApi

/**
 * Holds a ProductApi reference and adds no behaviour of its own (app.dispatch3.ServiceProviderFactory kind 22).
 */
class CameraProductListHandler(
    val api: ProductApi
)
