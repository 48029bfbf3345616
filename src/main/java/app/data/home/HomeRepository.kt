package app.data.home

import api2.MainApi

/**
 * Holds the MainApi that app.coupon.my.ProviderFactory (id 24) builds it with; no caller reads members of it yet.
 */
class HomeRepository(val api: MainApi)
