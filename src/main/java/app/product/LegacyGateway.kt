package app.product

import legacy.LegacyApi

/**
 * Holds the legacy API; the option selector reads a product's info through it.
 */
class LegacyGateway(
    private val legacyApis: LegacyApi
) {
    /** The product's info (name, images, options, stock), as the option selector loads it. */
    fun getProductInfo(uuid: String) = legacyApis.getProductInfo(uuid)
}
