package affiliate

import api2.MiscApi

/**
 * Holds the MiscApi instance for affiliate info calls.
 */
class AffiliateInfoApi(val api: MiscApi)
