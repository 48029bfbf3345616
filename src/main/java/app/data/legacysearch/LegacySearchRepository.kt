package app.data.legacysearch

import app.network.api.IdusApi

/**
 * Holds the IdusApi that app.coupon.my.ProviderFactory (id 21) builds it with; no caller reads members of it yet.
 */
class LegacySearchRepository(val api: IdusApi)
