package app.data.legacyproduct

import app.network.api.IdusApi

/**
 * Holds the IdusApi that app.coupon.my.ProviderFactory (id 20) builds it with; no caller reads members of it yet.
 */
class LegacyProductRepository(val api: IdusApi)
