package affiliate

import api2.MiscApi

/**
 * Holds the MiscApi instance for affiliate link calls.
 */
class AffiliateLinkApi(val api: MiscApi)
