/*
 * Holds a single FavoriteApi, exposed unchanged through the api property.
 */
package app.wiring2

import api2.FavoriteApi

class ProductApiProvider(val api: FavoriteApi)
