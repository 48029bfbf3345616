package app.data.main

import api2.MainApi

/**
 * Holds the MainApi that app.coupon.my.ProviderFactory (id 14) builds it with; no caller reads members of it yet.
 */
class MainDataSource(val api: MainApi)
