package app.product

import legacy.LegacyApi

/**
 * Holds the legacy API only; it exposes no members.
 */
class LegacyGateway(
    private val legacyApis: LegacyApi
)
