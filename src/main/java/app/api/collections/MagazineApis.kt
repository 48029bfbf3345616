/*
 * Wraps one ProductApi, exposed as the read-only property apis.
 */
package app.api.collections

import api2.ProductApi

class MagazineApis(val apis: ProductApi)
