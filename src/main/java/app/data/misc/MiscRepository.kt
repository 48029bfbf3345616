package app.data.misc

import api2.MiscApi

/**
 * Holds the MiscApi that app.coupon.my.ProviderFactory (id 22) builds it with; no caller reads members of it yet.
 */
class MiscRepository(val api: MiscApi)
