/*
 * Wraps a ProductApi so it can be supplied as its own distinct type.
 */
package app.camera.handlers

import api2.ProductApi

class ProductApiHolder2(val api: ProductApi)
