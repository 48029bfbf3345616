package app.product

import legacy.LegacyApi

/**
 * Holds the legacy API only; it exposes no members.
 */
class LegacyApiHolder(
    private val api: LegacyApi
)
