/*
 * Carries a ProductApi in a read-only property and defines no methods.
 */
package app.camera.handlers

import api2.ProductApi

class ApiHolderE(val api: ProductApi) {

}
