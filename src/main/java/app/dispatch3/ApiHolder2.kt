/*
 * Holds one ProductApi for code that receives it through this wrapper.
 */
package app.dispatch3

import api2.ProductApi

class ApiHolder2(val apis: ProductApi)
