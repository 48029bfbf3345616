/*
 * Holds one ProductApi reference as the immutable constructor property api.
 */
package app.camera.handlers

import api2.ProductApi

class CartApiHolder(val api: ProductApi)
