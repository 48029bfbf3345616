/*
 * Exposes a ProductApi, passed in through the constructor, as a public property.
 */
package app.apis.holder

import api2.ProductApi

class ApisHolder constructor (val apis : ProductApi)
