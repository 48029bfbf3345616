package app.product

import legacy.LegacyApi

/**
 * Holds the legacy API only; it exposes no members.
 */
class ShareApiHolder(
    private val api: LegacyApi
)
