package app.data.main

import api2.GiftCardApi

/**
 * Holds the GiftCardApi that app.coupon.my.ProviderFactory (id 18) builds it with; no caller reads members of it yet.
 */
class GiftCardDataSource(val api: GiftCardApi)
