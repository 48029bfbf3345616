package app.camera.handlers

import api2.ProductApi

/**
 * Holds a ProductApi reference and adds no behaviour of its own (app.dispatch3.ServiceProviderFactory kind 21, the
 * MireTec screen's product slot).
 */
class CameraProductHandler(
    val api: ProductApi
)
