package affiliate

import api2.MiscApi

/**
 * Holds the MiscApi instance for affiliate stats calls.
 */
class AffiliateStatsApi(val api: MiscApi)
